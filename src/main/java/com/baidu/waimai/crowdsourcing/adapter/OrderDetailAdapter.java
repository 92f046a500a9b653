/*
 * Renders order line items as list rows using two layouts. Items with a non-empty groupon list get
 * an expandable layout with an extra vertical block of groupon lines; all other items use the
 * plain item layout. getView picks the type, inflates a layout only when no recycled view is
 * given, and fills the shared fields through fillItemView. fillItemView styles the row as a dish,
 * a package or another kind, shows the icon, and sets a top margin based on how this row's type
 * compares with the previous row's. getLayoutId and getItemView return -1 and null; rows come from
 * the overridden getView instead.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderDetailItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class OrderDetailAdapter extends LayoutListAdapter {
    /**
     * Used to inflate both layouts and to create the groupon text views and separators.
     */
    private  Context context5;
    
    public OrderDetailAdapter(Context context) {
        super(context);
        context5=context;
    }
//内容项
    private View fillItemView(int position, View view, final OrderDetailItemModel itemModel) {
        // Views are found through ViewCache so the same lookups serve both layouts; when the
        // container is absent, the spacing logic at the end is skipped.
        RelativeLayout rl_orderdetail_item = (RelativeLayout)ViewCache.findCachedView(view, R.id.rl_orderdetail_item_container);


        TextView tvItemName = (TextView) ViewCache.findCachedView(view, R.id.tv_item_name);
        TextView tvItemCount = (TextView) ViewCache.findCachedView(view, R.id.tv_item_count);
        ImageView ivItemIcon = (ImageView) ViewCache.findCachedView(view, R.id.iv_item_icon);
        TextView tv_user_price= (TextView) ViewCache.findCachedView(view, R.id.tv_user_price);
        TextView shop_price= (TextView) ViewCache.findCachedView(view, R.id.tv_shop_price);
        View seperate_line = ViewCache.findCachedView(view, R.id.v_seperate_line);
        tvItemName.setText(itemModel.getName());

        tvItemName.setTextColor(RiderUtils.getColorRes(R.color.black));
        
        // Counts above 1 use the money color: a count of "3" is highlighted, while "1" stays gray.
        if(NumberParser.parseInt(itemModel.getDishNum())>1){
            tvItemCount.setTextColor(RiderUtils.getResources2().getColor(R.color.money));
        }else{
            tvItemCount.setTextColor(RiderUtils.getResources2().getColor(R.color.gray));
        }

        // Defaults are reset before branching because recycled rows keep earlier visibility:
        // prices are shown, and the count and divider are hidden.
        RiderUtils.showViews(tv_user_price, shop_price);
        RiderUtils.hideViews(tvItemCount, seperate_line);
        
        if (itemModel.isDish()) {
            RiderUtils.showView(tvItemCount);
            int dishCount = NumberParser.parseInt(itemModel.getDishNum());
            // A dish number of "2" shows "X2"; zero or a negative number shows an empty count.
            tvItemCount.setText(dishCount > 0 ? "X" + dishCount : "");
            tv_user_price.setText(itemModel.getUserSumPrice());
            shop_price.setText(itemModel.getShopSumPrice());

            String dishDiscountDesc = itemModel.getDishDiscountDesc();
            if (!RiderUtils.isEmptyText(dishDiscountDesc)) {
                // The discount text is prepended in brackets in color #fe7647, ahead of the dish
                // name.
                tvItemName.setText(Html.fromHtml("<font color='#fe7647'>[" + dishDiscountDesc + "]</font>" + itemModel.getName()));
            }
            // Peeks at the next row: a dish without groupons gets a divider when the following
            // item's type is "2".
            OrderDetailItemModel model = (OrderDetailItemModel) getItem((position + 1));
            if(model!=null){
            if ("2".equals(model.getType())) {
                if (itemModel.getGroupons() == null || itemModel.getGroupons().size() == 0) {//显示分割线
                    RiderUtils.showView(seperate_line);
                }
            }}
        } else if (itemModel.isPackage()) {
            // Package rows show no prices or count; the name appears bracketed in orange.
            RiderUtils.hideViews(tv_user_price, shop_price, tvItemCount);
            tvItemName.setText("["+itemModel.getName()+"]");
            tvItemName.setTextColor(RiderUtils.getColorRes(R.color.orange));


        } else {
            // Divider handling for the remaining rows is left to ShowDividerRunnable, run through
            // runSafely.
            RiderUtils.runSafely(new ShowDividerRunnable(this, position, itemModel, seperate_line));
            tv_user_price.setText(itemModel.getUserSumPrice());
            shop_price.setText(itemModel.getShopSumPrice());

        }

        if (!RiderUtils.isEmptyText(itemModel.getIcon())) {
            RiderUtils.showView(ivItemIcon);
            ImageLoader.getInstance().displayImage(itemModel.getIcon(), ivItemIcon);
        } else {
            RiderUtils.hideView(ivItemIcon);
        }
        // Runs after every branch, so only the user price is ever left visible.
        shop_price.setVisibility(View.GONE);
        //控制行之间的间距
        boolean isAddSpace = false;
        if(rl_orderdetail_item!=null){
            // A package in the first row gets a 5dp top margin and returns before the comparison
            // with a previous row.
            if(position==0&&itemModel.isPackage()){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, RiderUtils.dpToPx(5.0F), 0, 0);
                rl_orderdetail_item.setLayoutParams(lp);
              return view;
            }
        // Spacing rule: when the current and previous rows have the same type, or form a
        // dish/package pair, there is no gap; any other type change gives a 5dp top margin.
        OrderDetailItemModel preModel = (OrderDetailItemModel) getItem((position - 1));
        OrderDetailItemModel currentModel = (OrderDetailItemModel) getItem(position);
        if(position==0&&currentModel.isPackage()){
            isAddSpace = true;
        }
        else if(currentModel==null||preModel==null){
            isAddSpace = false;
        }
        else if(currentModel.getType().equals(preModel.getType())){
        	isAddSpace =false;
        }else if((currentModel.isPackage() && preModel.isDish())
				|| (currentModel.isDish() && preModel.isPackage())){
        	//不添加高度
            isAddSpace =false;
        } 
        else{		
        	isAddSpace = true;
        }
        // Layout params are set in both cases, so a recycled row never keeps a gap from its
        // earlier position.
        if(isAddSpace)
        {
        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	lp.setMargins(0, RiderUtils.dpToPx(5.0F), 0, 0);
        	rl_orderdetail_item.setLayoutParams(lp);
        }
        else
        {
        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	lp.setMargins(0, 0, 0, 0);
        	rl_orderdetail_item.setLayoutParams(lp);
        }

        }
        return view;
    }

  
    @Override
    protected final int getLayoutId() {
        return -1;
    }



    @Override
    protected final View getItemView(int position, View convertView, Object itemData) {
        return null;
    }
    /**
     * View type values must lie in 0 to getViewTypeCount() - 1, that is 0 or 1.
     */
    private final int viewTypeGroup = 0;
    private final int viewTypeItem = 1;



    @Override
    public final int getItemViewType(int position) {
        // A missing item is treated as a plain row.
        OrderDetailItemModel itemModel = (OrderDetailItemModel) getItem(position);
        if (itemModel == null) {
            return viewTypeItem;
        }
        if(itemModel.getGroupons() != null && itemModel.getGroupons().size() != 0 ){
            return viewTypeGroup;
        }else{
            return viewTypeItem;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        OrderDetailItemModel itemData = (OrderDetailItemModel) getItem(position);
        // Without item data, the recycled view is returned unchanged, and it may be null.
        if (itemData == null) {
            return convertView;
        }
        // The list supplies recycled views of the same type, so inflation is needed only when none
        // is given.
        if (null == convertView) {
            switch (type) {
                case viewTypeGroup:
                    convertView = View.inflate(context5, R.layout.item_order_detail_expand_list, null);
                    break;
                case viewTypeItem:
                    convertView = View.inflate(context5, R.layout.item_order_detail_list, null);
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case viewTypeGroup:
                //添加优惠似有的 属性
                if(convertView instanceof ViewGroup ){
                    ViewGroup parentGroup=(ViewGroup)convertView;
                    int count=parentGroup.getChildCount();
                    for(int i=0;i<count;i++){
                       View view= parentGroup.getChildAt(i);
                        if(view instanceof LinearLayout){
                          ((ViewGroup)convertView).removeView(view);
                            break;
                        }
                    }
                    // fillItemView returns the view it was given, so its result isn't needed here.
                    fillItemView(position, convertView, itemData);
                    int dishSize=itemData.getGroupons().size();
                    LinearLayout linearLayout=new LinearLayout(context5);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(layoutParams);
                    // Each groupon becomes a 10dp text line: bold name and colon, then its dishes.
                    // Every line has a 10dp left and 6dp top margin, and only the last adds a 6dp
                    // bottom margin; with two groupons the first is 6/0 and the second 6/6.
                    for(int i=0;i<dishSize;i++){
                        TextView textView=new TextView(context5);
                        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                       textView.setText(Html.fromHtml("<b>" + itemData.getGroupons().get(i).getName() + " : " + "</b>" + itemData.getGroupons().get(i).getDishes()));
                    
                        textView.setTextColor(context5.getResources().getColor(R.color.color_999999));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        if(i==0&&dishSize-1==i){
                            textLayout.setMargins(RiderUtils.dpToPx(10), RiderUtils.dpToPx(6), 0, RiderUtils.dpToPx(6));
                            textView.setLayoutParams(textLayout);
                            linearLayout.addView(textView);
                        }else if(i!=0&&dishSize-1==i){
                            textLayout.setMargins(RiderUtils.dpToPx(10), RiderUtils.dpToPx(6), 0, RiderUtils.dpToPx(6));
                            textView.setLayoutParams(textLayout);
                            linearLayout.addView(textView);
                        }else {
                            textLayout.setMargins(RiderUtils.dpToPx(10), RiderUtils.dpToPx(6), 0, 0);
                            textView.setLayoutParams(textLayout);
                            linearLayout.addView(textView);
                        }
                    }

                    // When the next row has type "2", a 1px line in color_eeeeee with 10dp side
                    // margins closes the block.
                    OrderDetailItemModel itemModel = (OrderDetailItemModel) getItem((position + 1));
                    if(itemModel != null){
                    if ("2".equals(itemModel.getType())) {

                            int back=RiderUtils.dpToPx(10);
                            int up=RiderUtils.dpToPx(10);
                            View viewSeparate = new View(context5);
                            LinearLayout.LayoutParams separatorLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            separatorLp.height =1;
                            separatorLp.setMargins(back, 0, up, 0);
                            viewSeparate.setLayoutParams(separatorLp);
                            viewSeparate.setBackgroundDrawable(context5.getResources().getDrawable(R.color.color_eeeeee));
                            linearLayout.addView(viewSeparate);

                    }}
                    // The block is appended as the row's last child, which is what the removal
                    // loop above finds on reuse.
                    parentGroup.addView(linearLayout);
                }
                break;//优惠信息
            case viewTypeItem:
                // Plain rows need only the shared filling.
                convertView = fillItemView(position, convertView, itemData);
                break;
            default:
               
                break;
        }
        return convertView;
    }
}
