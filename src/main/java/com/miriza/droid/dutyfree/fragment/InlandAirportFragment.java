/*
 * Shows cities and their airport terminals in a sectioned list with a letter index bar, using data
 * from a cached file and from a network request. createView finds the list and the index bar, then
 * calls loadCities. loadCities parses the cached JSON into hotCities and allCities, posts an
 * update task, and then always sends the request with a response handler that receives this
 * fragment. buildSections flattens the parsed lists into allItems plus section titles and start
 * positions, and bindAdapter hands those to the index bar and the list adapter, so buildSections
 * must run first. The parse and build methods lock the fragment, so a cache parse and a network
 * parse cannot interleave with each other or with a build.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.activity.AirportLocationListActivity;
import com.miriza.droid.dutyfree.adapter.CityListAdapter;
import com.miriza.droid.dutyfree.app.ApiEndpoints;
import com.miriza.droid.dutyfree.base.BaseFragment;
import com.miriza.droid.dutyfree.bean.Airterminal;
import com.miriza.droid.dutyfree.bean.AllCitys;
import com.miriza.droid.dutyfree.bean.CityAndAirport;
import com.miriza.droid.dutyfree.net.RequestSender;
import com.miriza.droid.dutyfree.util.FileUtil;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.view.BladeView;
import com.miriza.droid.dutyfree.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市机场列表界面
 */
public class InlandAirportFragment extends BaseFragment {

    /*
     * 本页面中所包含的城市机场数据
     */
    private List<CityAndAirport> allItems, unusedItems;
    /*
     * 热门城市
     */
    private List<CityAndAirport> hotCities;
    /*
     * 归属于该界面的Activity实例引用
     */
    AirportLocationListActivity activity;

    /*
     * 当前城市
     */
    private String currentCity;
    /*
     * 当前机场
     */
    private String currentAirport;
    private String currentAirterminal;
    /*
     * 控件
     */
    PinnedHeaderListView listView;
    private BladeView indexBar;

    /*
     * 本页面所需的适配器
     */
    private CityListAdapter adapter;
    /*
     * 每一频域的title和位置索引
     */
    private List<String> sectionTitles, unusedTitles;
    private List<Integer> sectionPositions, unusedPositions;
    /*
     * 各频域中所包含的城市机场信息
     */
    private Map<String, List<CityAndAirport>> sectionCities, unusedCityMap;
    /*
     * 各频域中机场所在位置的索引
     */
    Map<String, Integer> positionIndex;
    private Map<String, Integer> unusedIndexMap;

    private String logTag = "InlandAirportFragment";
    /**
     * 国内省市列表数据
     */
    private List<AllCitys> allCities;

    private ArrayList<AllCitys> hotCitiesBackup = null, allCitiesBackup = null;

    private String unusedTextC, unusedTextD, unusedTextE, unusedTextF, unusedTextG;

    /**
     * 进度对话框
     */
    ProgressDialog progressDialog;


    public InlandAirportFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not an AirportLocationListActivity makes this cast throw
        // ClassCastException.
        this.activity = (AirportLocationListActivity) activity;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.inland_airport_list, null);
        listView = (PinnedHeaderListView) layout.findViewById(R.id.inland_list_display);
        indexBar = (BladeView) layout.findViewById(R.id.inland_blade);
        loadCities();
        return layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public CharSequence getPageTitle(Resources resources) {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 加载城市数据
     */
    public void loadCities() {

        String airportCities = FileUtil.readText(getActivity(), "inlandcitys.txt");
        // An empty or missing cache skips parsing, and filling the list then depends on the
        // network response.
        if (!TextUtils.isEmpty(airportCities)) {
            try {
                parseCities(airportCities);
                getActivity().runOnUiThread(new InlandAirportUpdateTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries no parameters and is sent on every call, even after a cache was
        // parsed.
        RequestSender.volleyGet(getActivity(), ApiEndpoints.orderDetailUrl, params, true, new InlandAirportCityResponseHandler(this));
    }

    /**
     * Expects an object whose currentAirterminal, currentCity, hotCity and allCity values may be
     * nested JSON; getString returns nested values as their JSON text, which is parsed again
     * below. A missing key throws JSONException and leaves any fields already assigned by this
     * call in place.
     */
    public synchronized void parseCities(String citys) throws JSONException {
        JSONObject jsobj = new JSONObject(citys);
        currentAirterminal = jsobj.getString("currentAirterminal");
        // This local shadows the field, which is set from the parsed object further down.
        String currentCity = jsobj.getString("currentCity");
        String hotCity = jsobj.getString("hotCity");
        String allCity = jsobj.getString("allCity");

        JSONArray alljsonarray = new JSONArray(allCity);
        // An existing list is cleared and reused rather than replaced, so references already held
        // to it see the new contents.
        if (allCities == null) {
            allCities = new ArrayList<>();
        } else {
            allCities.clear();
        }
        parseAllCitys(allCities, alljsonarray);

        JSONObject currentObj = new JSONObject(currentCity);
        currentAirport = currentObj.getString("airport");
        this.currentCity = currentObj.getString("city");

        JSONArray hotcitiesArr = new JSONArray(hotCity);
        if (hotCities == null) {
            hotCities = new ArrayList<>();
        } else {
            hotCities.clear();
        }
        parseAirports(hotCities, hotcitiesArr);
    }

    /**
     * Each element holds a city and an airport array whose entries carry airportId, airterminalId,
     * name, airterminal and threeCode. One CityAndAirport per element is appended to the given
     * list, which is not cleared here.
     */
    private synchronized void parseAirports(List<CityAndAirport> airports, JSONArray jsonarray) throws JSONException {
        for (int i = 0; i < jsonarray.length(); i++) {
            JSONObject tempJsob = (JSONObject) jsonarray.get(i);
            String city = tempJsob.getString("city");
            String airport = tempJsob.getString("airport");
            List<Airterminal> airterminalList = new ArrayList<>();
            JSONArray airportjsArr = new JSONArray(airport);
            for (int j = 0; j < airportjsArr.length(); j++) {
                JSONObject tmpObj = (JSONObject) airportjsArr.get(j);
                int airportId = tmpObj.getInt("airportId");
                int airterminalId = tmpObj.getInt("airterminalId");
                String cityName = tmpObj.getString("name");
                // The terminal name is stored as the airport name, and name above as the city
                // name.
                String airportName = tmpObj.getString("airterminal");
                String threeCode = tmpObj.getString("threeCode");
                Airterminal airterminal = new Airterminal();
                airterminal.setAirportId(airportId);
                airterminal.setAirterminalId(airterminalId);
                airterminal.setCityName(cityName);
                airterminal.setAirportName(airportName);
                airterminal.setThreeCode(threeCode);
                airterminalList.add(airterminal);
            }
            CityAndAirport cityAndAirport = new CityAndAirport();
            cityAndAirport.setCity(city);
            cityAndAirport.setAirterminalList(airterminalList);
            airports.add(cityAndAirport);
        }
    }

    /**
     * Each element yields one AllCitys with its alphaName title and its parsed cities; a null
     * array leaves the list untouched.
     */
    private void parseAllCitys(List<AllCitys> cityList, JSONArray allCityJsonArray) throws JSONException {
        if (allCityJsonArray != null) {
            for (int i = 0; i < allCityJsonArray.length(); i++) {
                AllCitys allCity = new AllCitys();
                JSONObject jsonObj = (JSONObject) allCityJsonArray.get(i);
                String alphaName = jsonObj.getString("alphaName");
                ArrayList<CityAndAirport> cityAndAirportList = new ArrayList<>();
                String cityAndAirport = jsonObj.getString("cityAndAirport");
                JSONArray cityAndAirportJsonArray = new JSONArray(cityAndAirport);
                parseAirports(cityAndAirportList, cityAndAirportJsonArray);
                allCity.setAlphaName(alphaName);
                allCity.setCityAndAirportList(cityAndAirportList);
                cityList.add(allCity);
            }
        }
    }

    /**
     * Fills allItems, sectionTitles, sectionPositions, sectionCities and positionIndex from
     * scratch, and returns without touching them only when both sources are null. With 3 hot
     * cities and groups A with 2 and B with 4, the titles become 热门城市, A, B, the positions 0, 3,
     * 5, and allItems holds 9 entries.
     */
    final synchronized void buildSections() {
        if (hotCities == null && allCities == null) {
            return;
        }
        if (allItems == null) {
            allItems = new ArrayList<>();
        } else {
            allItems.clear();
        }

        if (sectionTitles == null) {
            sectionTitles = new ArrayList<>();
        } else {
            sectionTitles.clear();
        }

        if (sectionPositions == null) {
            sectionPositions = new ArrayList<>();
        } else {
            sectionPositions.clear();
        }

        if (sectionCities == null) {
            sectionCities = new HashMap<>();
        } else {
            sectionCities.clear();
        }

        if (positionIndex == null) {
            positionIndex = new HashMap<>();
        } else {
            positionIndex.clear();
        }
        int firstIndex = 0;
        // Without hot cities there is no hot section, and the first letter group starts at 0.
        if (hotCities != null) {
            allItems.addAll(hotCities);

            sectionTitles.add("热门城市");
            sectionCities.put("热门城市", hotCities);
        }
        if (allCities != null) {
            for (int i = 0; i < allCities.size(); i++) {
                AllCitys allCity = allCities.get(i);
                sectionTitles.add(allCity.getAlphaName());
                allItems.addAll(allCities.get(i).getCityAndAirportList());
                // Titles are map keys, so if two groups share an alpha name the map keeps only the
                // later list and both titles get its size.
                sectionCities.put(allCity.getAlphaName(), allCity.getCityAndAirportList());
            }
        }

        // Each section starts where the previous one ended: its start is the running sum of the
        // sizes of the earlier sections.
        for (int i = 0; i < sectionTitles.size(); i++) {
            positionIndex.put(sectionTitles.get(i), firstIndex);
            sectionPositions.add(firstIndex);
            firstIndex += sectionCities.get(sectionTitles.get(i)).size();
        }
    }


    /**
     * Needs buildSections to have run and createView to have set listView and indexBar. The
     * adapter is created once; later calls push the new lists into it and notify it, so the list
     * redraws without a new adapter.
     */
    final synchronized void bindAdapter() {
        String[] characters = new String[sectionTitles.size()];
        sectionTitles.toArray(characters);
        indexBar.setLabels(characters);
        indexBar.setOnItemClickListener(new InlandAirportLetterListener(this));
        if (adapter == null) {
            adapter = new CityListAdapter(getActivity(), allItems, sectionTitles, sectionPositions);
            listView.setAdapter(adapter);
            LogUtil.logWithTag(logTag,
                    "cache = datas.size = " + allItems.size() + "   mSections.size = " + sectionTitles
                            + "   mPositions.size = " + sectionPositions);

        } else {
            LogUtil.logWithTag(logTag,
                    "refresh = datas.size = " + allItems.size() + "   mSections.size = " + sectionTitles
                            + "   mPositions.size = " + sectionPositions);
            adapter.updateData(allItems, sectionTitles, sectionPositions);
            adapter.notifyDataSetChanged();
        }
        // The adapter also serves as the scroll listener.
        listView.setOnScrollListener(adapter);
        // 设置头部
        listView.setPinnedHeaderView(LayoutInflater.from(getActivity())
                .inflate(R.layout.listview_head, listView, false));
    }


    /*
     * ListView的item点击监听器
     */
    public class AirportItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            CityAndAirport selected = allItems.get((int) id);

            Intent result = new Intent();
            result.putExtra("city", selected.getCity());
            getActivity().setResult(10002, result);
            getActivity().finish();
        }

    }


    @Override
    public boolean handleBack(int keyCode) {
        return false;
    }


    @Override
    protected void loadData() {

    }
}
