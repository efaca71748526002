/*
 * Loads the foreign city and airport list for the airport picker, first from a cached
 * foreigncity.txt and then by a network GET whose reply goes to ForeignAirportListCallback. The
 * cached JSON is parsed into hot cities and alphabetic groups. buildSections flattens these into
 * one list with section names and start positions, and refreshList pushes the result into the
 * pinned-header list and the letter index bar. The parse, build and refresh methods are
 * synchronized on the fragment, so none of them interleaves with another. buildSections must have
 * run before refreshList, which reads its lists.
 */
package com.miriza.droid.dutyfree.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
 * 选择免税店机场（国外城市/机场）
 */
public class ForeignAirportFragment extends BaseFragment {
    /**
     * Set in onAttach; hosting this fragment in any other activity fails the cast there.
     */
    AirportLocationListActivity activity;
    PinnedHeaderListView listView;
    // 当前城市和当前免税店机场
    private String currentAirport;
    private String currentCity;
    private String currentAirterminal;

    private List<AllCitys> allCities;
    private List<CityAndAirport> hotCities;
    // 所有的城市列表，包括热门城市
    private List<CityAndAirport> datas;
    private List<CityAndAirport> datasCopy;
    // 每个字母相应的城市列表，UI右侧字母表
    private Map<String, List<CityAndAirport>> cityGroups;
    private Map<String, List<CityAndAirport>> cityGroupsBackup;
    // 右侧字母表
    private List<String> sectionNames; // 包括热门城市
    private List<String> sectionNamesBackup;
    // 右侧字母表View
    private BladeView indexBar;
    // 字母表每个section的首项的在datas中的位置，PinnedHeaderListView的每个section标题需要
    Map<String, Integer> sectionPositions; // 包括热门城市
    private Map<String, Integer> sectionIndexes; 
    private List<Integer> positions;
    private List<Integer> positionsBackup;

    private CityListAdapter adapter;
    ProgressDialog progressDialog;

    private String selectedName;
    private String selectedTitle;
    private String selectedCode;
    private String lastKeyword;
    private String lastQuery;

    private String logTag = "InlandAirportFragment";
    private ArrayList<AllCitys> allCitiesCache = null;
    private ArrayList<AllCitys> allCitiesBackup = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AirportLocationListActivity) activity;
    }

    @Override
    public boolean consumeKey(int keyCode) {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.foreign_airport_list, null);
        listView = (PinnedHeaderListView) layout.findViewById(R.id.foreignland_list_display);
        indexBar = (BladeView) layout.findViewById(R.id.foreign_blade);

        // Loading is started both here and in initData, so the cache read and the request run from
        // both entry points.
        loadCityData();
        return layout;
    }

    @Override
    public void initData(Bundle bundle) {
        loadCityData();
    }



    @Override
    public CharSequence getPageTitle(Resources res) {
        return null;
    }
    
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    public void loadCityData() {
        // Uses getActivity(), so this must run while the fragment is attached. A missing or empty
        // file skips straight to the network request.
        String cityStr = FileUtil.readFile(getActivity(),
                "foreigncity.txt");
        if (!TextUtils.isEmpty(cityStr)) {
            try {
                parseCityJson(cityStr);
                // The refresh is posted to the UI thread only after parsing succeeds, and before
                // the network request is sent.
                getActivity().runOnUiThread(new ForeignAirportRefresher(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        RequestSender.volleyGet(getActivity(), ApiEndpoints.orderListUrl, params, true,
                new ForeignAirportListCallback(this));
    }

    /**
     * Expects an object with currentAirterminal, currentCity, hotCity and allCity. Each is read
     * with getString, and currentCity, hotCity and allCity are parsed again as JSON text. A
     * missing key throws JSONException, leaving in place whatever lists were already rebuilt
     * before that point.
     */
    public synchronized void parseCityJson(String cityStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(cityStr);
        currentAirterminal = jsonObject.getString("currentAirterminal");
        // This local shadows the field; the field is set from the nested object below.
        String currentCity = jsonObject.getString("currentCity");
        String hotCity = jsonObject.getString("hotCity");
        String allCity = jsonObject.getString("allCity");

        JSONArray allCityArray = new JSONArray(allCity);
        // The list is reused and cleared, so a repeated parse replaces its contents rather than
        // appending to them.
        if (allCities == null) {
            allCities = new ArrayList<AllCitys>();
        } else {
            allCities.clear();
        }
        parseAllCities(allCities, allCityArray);
        JSONObject jsonCurrentCity = new JSONObject(currentCity);
        currentAirport = jsonCurrentCity.getString("airport");
        this.currentCity = jsonCurrentCity.getString("city");

        JSONArray hotCityArray = new JSONArray(hotCity);
        if (hotCities == null) {
            hotCities = new ArrayList<CityAndAirport>();
        } else {
            hotCities.clear();
        }
        parseAirterminals(hotCities, hotCityArray);
    }

    /**
     * Appends one CityAndAirport per element of jsonArray without clearing out. Each element needs
     * a city and an airport array whose items carry airportId, airterminalId, name, airterminal
     * and threeCode; a missing one throws JSONException.
     */
    private synchronized void parseAirterminals(List<CityAndAirport> out, JSONArray jsonArray)
            throws JSONException {
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = (JSONObject) jsonArray.get(i);
            String city = jsonObject.getString("city");
            String airport = jsonObject.getString("airport");
            List<Airterminal> airterminalList = new ArrayList<Airterminal>();
            JSONArray airportArray = new JSONArray(airport);
            for (int j = 0; j < airportArray.length(); j++) {
                JSONObject airportObject = (JSONObject) airportArray.get(j);
                int airportId = airportObject.getInt("airportId");
                int airterminalId = airportObject.getInt("airterminalId");
                String name = airportObject.getString("name");
                String airterminal = airportObject.getString("airterminal");
                String threeCode = airportObject.getString("threeCode");

                Airterminal airterminalEntity = new Airterminal();
                airterminalEntity.setAirportId(airportId);
                airterminalEntity.setAirterminalId(airterminalId);
                // The item's name goes to the city name, and its airterminal value goes to the
                // airport name.
                airterminalEntity.setCityName(name);
                airterminalEntity.setAirportName(airterminal);
                airterminalEntity.setThreeCode(threeCode);

                airterminalList.add(airterminalEntity);
            }
            CityAndAirport cityEntity = new CityAndAirport();
            cityEntity.setCity(city);
            cityEntity.setAirterminalList(airterminalList);
            out.add(cityEntity);
        }
    }

    /**
     * Each element supplies an alphaName and a cityAndAirport array, which parseAirterminals
     * reads; a null array adds nothing.
     */
    private void parseAllCities(List<AllCitys> out, JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                AllCitys allCitys = new AllCitys();
                jsonObject = (JSONObject) jsonArray.get(i);
                String alphaName = jsonObject.getString("alphaName");
                ArrayList<CityAndAirport> airports = new ArrayList<CityAndAirport>();
                String cityAndAirport = jsonObject.getString("cityAndAirport");
                parseAirterminals(airports, new JSONArray(cityAndAirport));
                allCitys.setAlphaName(alphaName);
                allCitys.setCityAndAirportList(airports);
                out.add(allCitys);
            }
        }
    }

    /**
     * 从城市列表中分析组织出UI需要的数据分组和位置。
     */
    final synchronized void buildSections() {
        // With neither list loaded, the previous sections stay as they are.
        if (hotCities == null && allCities == null) {
            return;
        }

        if (datas == null) {
            datas = new ArrayList<CityAndAirport>();
        } else {
            datas.clear();
        }
        if (sectionNames == null) {
            sectionNames = new ArrayList<String>();
        } else {
            sectionNames.clear();
        }
        if (positions == null) {
            positions = new ArrayList<Integer>();
        } else {
            positions.clear();
        }

        if (cityGroups == null) {
            cityGroups = new HashMap<String, List<CityAndAirport>>();
        } else {
            cityGroups.clear();
        }
        if (sectionPositions == null) {
            sectionPositions = new HashMap<String, Integer>();
        } else {
            sectionPositions.clear();
        }
        // Running start index: with 3 hot cities, 2 under A and 4 under B, positions become 0, 3
        // and 5.
        int position = 0;
        if (hotCities != null) {
            datas.addAll(hotCities);
            sectionNames.add("热门城市");
            cityGroups.put("热门城市", hotCities);
        }
        if (allCities != null) {
            for (int i = 0; i < allCities.size(); i++) {
                AllCitys cityAction = allCities.get(i);
                sectionNames.add(cityAction.getAlphaName());
                datas.addAll(allCities.get(i).getCityAndAirportList());
                cityGroups.put(cityAction.getAlphaName(), cityAction.getCityAndAirportList());
            }
        }

        for (int i = 0; i < sectionNames.size(); i++) {
            sectionPositions.put(sectionNames.get(i), position);
            positions.add(position);
            // Looks the group up by name, so each section name needs an entry in cityGroups, which
            // the two blocks above put in for every name they add.
            position += cityGroups.get(sectionNames.get(i)).size();
        }
    }

    /**
     * Needs buildSections to have filled sectionNames, datas and positions; called while they are
     * still null, it throws NullPointerException.
     */
    final synchronized void refreshList() {
        // 设置右侧刷新快速索引栏
        String[] characters = new String[sectionNames.size()];
        sectionNames.toArray(characters);
        indexBar.setLabels(characters);
        // A new listener holding this fragment replaces the index bar's listener on each refresh.
        indexBar.setOnItemClickListener(new ForeignAirportLetterListener(this));

        // The first refresh creates and attaches the adapter; later ones pass the rebuilt lists to
        // it and notify it.
        if (adapter == null) {
            adapter = new CityListAdapter(getActivity(), datas, sectionNames, positions);
            listView.setAdapter(adapter);
            LogUtil.debug(logTag, "cache = datas.size = " + datas.size() + "   mSections.size = "
                    + sectionNames + "   mPositions.size = " + positions);
        } else {
            LogUtil.debug(logTag, "refresh = datas.size = " + datas.size() + "   mSections.size = "
                    + sectionNames + "   mPositions.size = " + positions);
            adapter.updateData(datas, sectionNames, positions);
            adapter.notifyDataSetChanged();
        }
        // The adapter doubles as the list's scroll listener.
        listView.setOnScrollListener(adapter);
        // A new header view is inflated on every refresh, using the list's layout params without
        // being added to the list.
        listView.setPinnedHeaderView(LayoutInflater.from(getActivity()).inflate(
                R.layout.listview_head, listView, false));
    }
}
