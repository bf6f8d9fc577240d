/*
 * Shows a vertical list of products and reports taps through EventBus. initView reads the
 * launching intent's extras and sets the title if one was passed. It then builds the adapter and
 * fills it with one product built in code. Without extras, the RecyclerView gets no adapter at
 * all. Each row shows name, maximum amount, icon, rate and term. A tap posts a SubmitEvent
 * carrying that row's productId, url and name to any subscriber.
 */
package com.ixvilor.wanxin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.UniversalItemDecoration;
import com.ixvilor.wanxin.bean.ProductEntity;
import com.ixvilor.wanxin.event.SubmitEvent;
import com.ixvilor.wanxin.ui.adapter.CommonAdapter;
import com.ixvilor.wanxin.ui.adapter.ViewHolder;
import com.ixvilor.wanxin.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品列表
 */
public class ProductListFrgmentActivity extends BaseActivity {
  
  private int type, listType, id;
  private int page = 1;
  RecyclerView recyclerView;
  
  private CommonAdapter<ProductEntity> listadapter;
  private String image;
  List<ProductEntity> dbList = new ArrayList<>();
  TextView titleTv;
  private int bannerId = 0;
  private String url;
  
  
  @Override
  protected int setLayout() {
    return R.layout.activity_product_home;
  }
  
  @Override
  public void initView() {
    super.initView();
    titleTv = findViewById(R.id.tv_title);
    recyclerView = findViewById(R.id.recycler_list);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Bundle.getInt returns 0 for absent keys and getString returns null, so a bundle missing
      // some keys still loads.
      type = bundle.getInt("type");
      id = bundle.getInt("id");
      image = bundle.getString("img");
      listType = bundle.getInt("listType");
      bannerId = bundle.getInt("bannerId");
      url = bundle.getString("url");
      String title = bundle.getString("title");
      // The layout's title text is kept when no title, or an empty one, is passed.
      if (title != null && !title.isEmpty()) {
        titleTv.setText(title);
      }
      listAdapter();
      List<ProductEntity> list = new ArrayList<>();
      ProductEntity productEntity=new ProductEntity("马上消费金融");
      productEntity.moneyMax = 200000;
      productEntity.rateType = 1;
      productEntity.rateMin = "7.2%起";
      productEntity.success = 97;
      productEntity.loanNum = "3485985";
      productEntity.dayMax = 270;
      productEntity.productId = 3;
      productEntity.adver = "利息低";
      productEntity.url = "http://loanpage.lender.example/#/rightNow";
      // imgUrl holds a drawable resource id written as a decimal string. convert parses it back
      // with Integer.valueOf, so a non-numeric value here would throw NumberFormatException.
      productEntity.imgUrl = String.valueOf(R.mipmap.mangshang);
      list.add(productEntity);
      // clear before addAll makes this list replace any earlier rows instead of being appended to
      // them.
      listadapter.clear()
     .addAll(list)
     .notifyDataSetChanged();

      
    }
  }
  
  public void setListAdapter(CommonAdapter<ProductEntity> adapter) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    
    // Row 0 gets no decoration; every later row gets a white decoration with a bottom of 1.
    recyclerView.addItemDecoration(new UniversalItemDecoration() {
      @Override
      public Decoration getItemOffsets(int position) {
        if (position == 0)
          return null;
        ColorDecoration decoration = new ColorDecoration();
        if (position == adapter.getItemCount() - 1) {
          decoration.bottom = 1;
          decoration.decorationColor = getResources().getColor(R.color.white);
        } else {
          
          decoration.bottom = 1;
          decoration.decorationColor = getResources().getColor(R.color.white);
        }
        return decoration;
      }
    });
    
    recyclerView.setAdapter(adapter);
    listadapter = adapter;
    
  }
  
  
  public void listAdapter() {
    setListAdapter(listadapter = new CommonAdapter<ProductEntity>(R.layout.item_list_centerlist) {
      @Override
      public void convert(ViewHolder holder, ProductEntity dataBean, int position) {
          holder.setText(R.id.tv_centerlistitemlistadapter_name, dataBean.name);
          holder.setText(R.id.tv_centerlistitemlistadapter_money, String.valueOf(dataBean.moneyMax));
          Glide.with(ProductListFrgmentActivity.this).load(Integer.valueOf(dataBean.imgUrl)).into((ImageView) holder.getView(R.id.iv_centerlistitemlistadapter_icon));
          int dayMin = dataBean.dayMin > 30 ? dataBean.dayMin / 30 : dataBean.dayMin;
          // Terms over 30 days are shown in whole months by integer division, otherwise in days.
          // For example, dayMax 270 gives 270/30 = 9, shown as "9月"; 45 gives "1月"; 30 gives
          // "30天".
          String day = dataBean.dayMax > 30 ? dataBean.dayMax / 30 + "月" : dataBean.dayMax + "天";
          // rateType 1 shows rateMin as it stands as an annual rate, for example "年化利率：7.2%起". Any
          // other type appends "%" and labels it a monthly rate.
          holder.setText(R.id.tv_centerlistitemlistadapter_lilv, (dataBean.rateType == 1 ? "年化利率：" + dataBean.rateMin : "参考月利率：" + dataBean.rateMin + "%"));
          holder.setText(R.id.tv_centerlistitemlistadapter_qixian, "借款期限：" + day);
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // dataBean is captured for this row, so each row posts its own product's values.
              EventBus.getDefault().post(new SubmitEvent(dataBean.productId, dataBean.url, dataBean.name));
            }
          });
      }
    });
  }
  
  
  
  
  private void loadData() {
  }
  
}
