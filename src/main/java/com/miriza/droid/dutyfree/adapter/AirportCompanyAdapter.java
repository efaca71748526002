/*
 * Shows airline companies as rows of name and code, and marks the rows that match the code given
 * at construction. Rows come from the inherited items list. setCompanies swaps that list and
 * redraws, while the code to match stays fixed for the adapter's lifetime.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.base.BaseImageAdapter;
import com.miriza.droid.dutyfree.bean.AirportCompany;

import java.util.List;

/**
 * 选择航空公司所有航空公司列表的adapter
 */
public class AirportCompanyAdapter extends BaseImageAdapter<AirportCompany> {
    private Context mContext;
    /**
     * Compared against each company's two-letter code in getView; when it is null or empty,
     * getView sets no background on any row.
     */
    private String companyCode;
    
    
    public AirportCompanyAdapter(List<AirportCompany> companies, Context context, String code) {
        super(companies, context);
        this.mContext = context;
        this.companyCode = code;
    }

    /**
     * Replaces the list that getView reads and redraws; the reference is kept as given, without a
     * copy.
     */
    public void setCompanies(List<AirportCompany> companies) {
        this.items = companies;
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder = null;
        if (convertView == null) {
            holder = new CompanyViewHolder();
            convertView = View.inflate(mContext, R.layout.item_airport_company, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.airport_company_name);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder)convertView.getTag();
        }
        
        AirportCompany company = items.get(position);
        // 选中的航空公司显示灰框背景，代码长度大于3时CA和HU都显示为选中
        if (!TextUtils.isEmpty(companyCode)) {
            if (company.getTwocode().equals(companyCode)) {
                holder.nameView.setBackgroundResource(R.drawable.txt_rect_gray);
            } else if (companyCode != null && companyCode.length() > 3 ) {
                if (company.getTwocode().equals("CA") || company.getTwocode().equals("HU")) {
                    holder.nameView.setBackgroundResource(R.drawable.txt_rect_gray);
                } else {
                    holder.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_rect));
                }
            } else {
                holder.nameView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_rect));
            }
        }
       
        
        // The label is the name, two spaces, then the code, e.g. "Name  CA".
        holder.nameView.setText(company.getName() + "  " + company.getTwocode());
        return convertView;
    }
    
    public class CompanyViewHolder {
        TextView nameView;
    }

}
