/*
 * Shows one product screen whose data, agreement links and submit request all depend on the stored
 * KEY_API setting. initView parses the intent's "product" extra into the field for the active
 * branch, fills the name, applicant count and agreement text, and wires the submit button to
 * submit. Agreement text is a prefix followed by names in 《》, and ClickableSpans laid over
 * computed character ranges either start a web page or fetch agreement content first. submit posts
 * the parsed data through the matching HTTP helper and, on an accepted response, calls MainDian
 * and starts ProductSuccessActivity, otherwise it shows a toast. For KEY_API 5, getapi3xieyi fills
 * api3xieyi and api3uuid asynchronously, and both submit and ProdcutAdaptr read those fields
 * later.
 */
package com.ixvilor.wanxin.ui.info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.MyListView;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl.AnXinProductBean;
import com.ixvilor.wanxin.apiurl.ApiBody;
import com.ixvilor.wanxin.apiurl.ApiHttpPost;
import com.ixvilor.wanxin.apiurl1.Api1HttpPost;
import com.ixvilor.wanxin.apiurl10.LeHuaHttpPost;
import com.ixvilor.wanxin.apiurl10.LeHuaProductBean;
import com.ixvilor.wanxin.apiurl11.Wei51Body;
import com.ixvilor.wanxin.apiurl11.Wei51HttpPost;
import com.ixvilor.wanxin.apiurl11.Wei51ProductBean;
import com.ixvilor.wanxin.apiurl13.ChengYiTBody;
import com.ixvilor.wanxin.apiurl13.ChengYiTHttpPost;
import com.ixvilor.wanxin.apiurl13.ChengYiTProductBean;
import com.ixvilor.wanxin.apiurl14.YouYiHttpPost;
import com.ixvilor.wanxin.apiurl14.YouYiProductBean;
import com.ixvilor.wanxin.apiurl15.ZhenXiangHttpPost;
import com.ixvilor.wanxin.apiurl15.ZhenXiangProductBean;
import com.ixvilor.wanxin.apiurl16.HaoHanBody;
import com.ixvilor.wanxin.apiurl16.HaoHanHttpPost;
import com.ixvilor.wanxin.apiurl16.HaoHanProductBean;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongBody;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongDispatchBean;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongHttpPost;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongProductBean;
import com.ixvilor.wanxin.apiurl18.PuDaiHttpPost;
import com.ixvilor.wanxin.apiurl19.YouQianLaiBody;
import com.ixvilor.wanxin.apiurl19.YouQianLaiHttpPost;
import com.ixvilor.wanxin.apiurl19.YouQianLaiProductBean;
import com.ixvilor.wanxin.apiurl2.Api2BaseBean;
import com.ixvilor.wanxin.apiurl2.Api2HttpPost;
import com.ixvilor.wanxin.apiurl2.Api2ProductBean;
import com.ixvilor.wanxin.apiurl20.PengYue2HttpPost;
import com.ixvilor.wanxin.apiurl20.PengYue2ProductBean;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiHttpPost;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiProductBean;
import com.ixvilor.wanxin.apiurl22.XinXiaoRong2ApplyBean;
import com.ixvilor.wanxin.apiurl22.XinXiaoRong2HttpPost;
import com.ixvilor.wanxin.apiurl22.XinXiaoRong2ProductBean;
import com.ixvilor.wanxin.apiurl23.RenYiHuaHttpPost;
import com.ixvilor.wanxin.apiurl23.RenYiHuaLoginBean;
import com.ixvilor.wanxin.apiurl23.RenYiHuaProductBean;
import com.ixvilor.wanxin.apiurl24.XinKeTongBody;
import com.ixvilor.wanxin.apiurl24.XinKeTongHttpPost;
import com.ixvilor.wanxin.apiurl24.XinKeTongProductBean;
import com.ixvilor.wanxin.apiurl25.JiYongProductBean;
import com.ixvilor.wanxin.apiurl26.LianRongQBHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBProductBean;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiBody;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiHttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiProductBean;
import com.ixvilor.wanxin.apiurl3.Api3Body;
import com.ixvilor.wanxin.apiurl3.Api3HttpPost;
import com.ixvilor.wanxin.apiurl3.Api3HttpUrl;
import com.ixvilor.wanxin.apiurl3.Api3MeBean;
import com.ixvilor.wanxin.apiurl3.Api3ProductBean;
import com.ixvilor.wanxin.apiurl4.Api4HttpPost;
import com.ixvilor.wanxin.apiurl4.ApiQHTBody;
import com.ixvilor.wanxin.apiurl4.QHTProductBean;
import com.ixvilor.wanxin.apiurl5.Api5HttpPost;
import com.ixvilor.wanxin.apiurl5.ApiWYBody;
import com.ixvilor.wanxin.apiurl5.WYProductBean;
import com.ixvilor.wanxin.apiurl7.Api7HttpPost;
import com.ixvilor.wanxin.apiurl7.SRProductBean;
import com.ixvilor.wanxin.apiurl8.JiXiangHttpPost;
import com.ixvilor.wanxin.apiurl8.JiXiangProductBean;
import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.product.ProductSuccessActivity;
import com.ixvilor.wanxin.url.ServerUrl;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiProductActivity extends BaseActivity {
    /**
     * tv_xieyi carries the agreement text in most branches, but some branches reuse it and
     * tv_renshu for fixed product terms; tv_xieyi1 is a second agreement line that only the
     * KEY_API 21 branch makes visible and fills.
     */
    private TextView tv_name, tv_xieyi, tv_renshu, tv_submit, tv_xieyi1;
    /**
     * Set only for KEY_API 11, where its channel code picks which fixed labels the screen shows.
     */
    private LoginBean loginBean;
    /**
     * These three start as empty instances instead of null; initView replaces them with parsed
     * copies for KEY_API 3, for KEY_API 2, and for KEY_API 1 or 20.
     */
    private ApiBody apiBody = new ApiBody();
    private Api2ProductBean.DataDTO.ProductDTO api2Product = new Api2ProductBean.DataDTO.ProductDTO();
    private ApiProductBean.DataDTO productInfoDTO = new ApiProductBean.DataDTO();
    private LinearLayout ll_product;
    private MyListView lv_product;
    /**
     * Parsed entries for KEY_API 5, trimmed to the first entry in initView; ProdcutAdaptr renders
     * it, and submit reads it to build the company names and the date placeholder.
     */
    private List<Api3ProductBean> list;
    /**
     * cytname and cytidcard come from the "name" and "idcard" extras for KEY_API 15 and 18.
     * api3xieyi and api3uuid stay null until getapi3xieyi's callbacks fill them, while api3name
     * and api3infoid come from extras for KEY_API 5.
     */
    private String cytname, cytidcard, api3xieyi, api3name, api3uuid, api3infoid;
    private HaoHanProductBean haoHanProduct;
    private List<QHTProductBean.DataDTO> qhtlist;
    private List<WYProductBean.DataDTO> wyProduct;
    private List<RenYiHuaProductBean.ProductListDTO> renyihualist;
    private List<SRProductBean.ProductsDTO> srProduct;
    private List<JiXiangProductBean.DataDTO> jiXiangProduct;
    /**
     * Parsed from the "body" extra for KEY_API 13 and passed unchanged to Wei51HttpPost.apply in
     * submit.
     */
    private Wei51Body wei51Body;
    private LeHuaProductBean.DataDTO lehuaProduct;
    private Wei51ProductBean.DataDTO wei51ProductBean;
    private ZhenXiangProductBean.DataDTO.MatchResultDTO zhenXiangProduct;
    private List<ChengYiTProductBean.DataDTO> chengyitProduct;
    private YouYiProductBean.DataDTO youYiProduct;
    private WeiHaoYongProductBean.DataDTO whyProduct;
    private YouQianLaiProductBean youqianlaiProduct;
    private PengYue2ProductBean pengYue2ProductBean;
    private XinHuaDaiProductBean.DataDTO xinhuadaiproduct;
    private List<XinXiaoRong2ProductBean.DataDTO> xinxiaorong2Product;
    private XinKeTongProductBean.ContractDTO xinKeTongProduct;
    /**
     * Parsed from the "body" extra for KEY_API 26; initView swaps its mobile fields before submit
     * serializes it to JSON for the request.
     */
    private XinKeTongBody xinKeTongBody;
    private JiYongProductBean.DataDTO jiYongProductBean;
    private List<LianRongQBProductBean.DataDTO> lianronglist;
    /**
     * Comes from the "id" extra for KEY_API 28 and is sent together with the first entry's item
     * id.
     */
    private String lianrongid;
    private TianXiaFenQiProductBean tianXiaFenQiProductBean;

    /**
     * Runs two if-chains on KEY_API: the first parses the intent extras into fields, the second
     * renders them. A value added to the second chain without a matching parse branch would leave
     * the render step reading a field that was never filled from the intent.
     */
    @Override
    public void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_activity_apiproduct_name);
        tv_xieyi = findViewById(R.id.tv_activity_apiproduct_xieyi);
        tv_renshu = findViewById(R.id.tv_activity_apiproduct_shenqin);
        tv_submit = findViewById(R.id.tv_activity_apiproduct_submit);
        ll_product = findViewById(R.id.ll_apiproduct);
        lv_product = findViewById(R.id.lv_apiproduct);
        tv_xieyi1 = findViewById(R.id.tv_activity_apiproduct_xieyi1);
        // The single-product block is the default; the KEY_API 5 and 9 branches reverse these two
        // visibilities after installing their list adapters.
        ll_product.setVisibility(View.VISIBLE);
        lv_product.setVisibility(View.GONE);
        // The applicant count is a fresh random number from generateRandomFiveDigitNumber on each
        // initView, not a value from the product data.
        tv_renshu.setText("已申请" + generateRandomFiveDigitNumber() + "人");
        // getExtras() must not be null here, since it is dereferenced before any branch runs.
        Log.e("product", getIntent().getExtras().getString("product"));
        // KEY_API is fetched again for each comparison, and equals is called on the result, so the
        // setting must be present. Values such as 4, 8 or 14 match no branch here and nothing is
        // parsed for them.
        if (SettingUtil.getString("KEY_API").equals("1")) {
            // Gson fills the DTO from the JSON; keys that are absent leave their fields null, and
            // the render branch below needs the match info and its product info to be present.
            productInfoDTO = new Gson().fromJson(getIntent().getExtras().getString("product"), ApiProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("2")) {
            api2Product = new Gson().fromJson(getIntent().getExtras().getString("product"), Api2ProductBean.DataDTO.ProductDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("3")) {
            apiBody = new Gson().fromJson(getIntent().getExtras().getString("product"), ApiBody.class);
            // For KEY_API 3 the name is set here from the "productname" extra, because the
            // matching render branch below is empty.
            tv_name.setText("快借-" + getIntent().getExtras().getString("productname"));
        } else if (SettingUtil.getString("KEY_API").equals("5")) {
            // A TypeToken subclass is needed because a plain Class cannot express the generic type
            // List<Api3ProductBean> for Gson.
            list = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<Api3ProductBean>>() {
            }.getType());
            // Keeps only the first entry as a subList view; the array must hold at least one entry
            // or subList throws, and afterwards size() is 1, so the first arm of the check below
            // is the one taken.
            list = list.subList(0, 1);
            if (list.size() == 1) {
                // If the first entry carries its own agreements, the generic "InfoEmpower"
                // template is still fetched; otherwise the platform privacy key is requested, and
                // getapi3xieyi swaps a null or empty key for "InfoEmpower".
                if (list.get(0).getResult() != null && list.get(0).getResult().getPlatform() != null && list.get(0).getResult().getPlatform().getAgreements() != null && list.get(0).getResult().getPlatform().getAgreements().size() != 0) {
                    getapi3xieyi("InfoEmpower");
                } else {
                    getapi3xieyi(list.get(0).getPlatform().getPrivacy());
                }
            } else {
                getapi3xieyi("InfoEmpower");
            }
            // The name fills the user-name placeholder in the agreement template, and the info id
            // goes into the request body built in submit.
            api3name = getIntent().getExtras().getString("name");
            api3infoid = getIntent().getExtras().getString("infoid");
            // The list view shows the trimmed entry through ProdcutAdaptr, replacing the
            // single-product block for this branch.
            ProdcutAdaptr prodcutAdaptr = new ProdcutAdaptr(list);
            lv_product.setAdapter(prodcutAdaptr);
            ll_product.setVisibility(View.GONE);
            lv_product.setVisibility(View.VISIBLE);
        } else if (SettingUtil.getString("KEY_API").equals("6")) {
            // Only the first plan of this list is used, both for rendering and for the plan id
            // sent in submit.
            qhtlist = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<QHTProductBean.DataDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("7")) {
            wyProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<WYProductBean.DataDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("9")) {
            srProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<SRProductBean.ProductsDTO>>() {
            }.getType());
            // Every parsed entry becomes a row, and submit sends the ids of all of them, so the
            // list here and the request stay in step.
            SRProdcutAdaptr srProdcutAdaptr = new SRProdcutAdaptr(srProduct);
            lv_product.setAdapter(srProdcutAdaptr);
            ll_product.setVisibility(View.GONE);
            lv_product.setVisibility(View.VISIBLE);
        } else if (SettingUtil.getString("KEY_API").equals("10")) {
            jiXiangProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<JiXiangProductBean.DataDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("11")) {
            // For KEY_API 11 the extra holds a login bean rather than a product; only its channel
            // code is read below.
            loginBean = new Gson().fromJson(getIntent().getExtras().getString("product"), LoginBean.class);
        } else if (SettingUtil.getString("KEY_API").equals("12")) {
            lehuaProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), LeHuaProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("13")) {
            wei51ProductBean = new Gson().fromJson(getIntent().getExtras().getString("product"), Wei51ProductBean.DataDTO.class);
            // The product drives rendering, while the separate "body" extra is what submit sends.
            wei51Body = new Gson().fromJson(getIntent().getExtras().getString("body"), Wei51Body.class);
        } else if (SettingUtil.getString("KEY_API").equals("15")) {
            // These two extras are later handed to XieYiActivity when the agreement link is
            // tapped.
            cytname = getIntent().getExtras().getString("name");
            cytidcard = getIntent().getExtras().getString("idcard");
            chengyitProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<ChengYiTProductBean.DataDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("16")) {
            youYiProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), YouYiProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("17")) {
            zhenXiangProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), ZhenXiangProductBean.DataDTO.MatchResultDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("18")) {
            cytname = getIntent().getExtras().getString("name");
            cytidcard = getIntent().getExtras().getString("idcard");
            // HaoHanProductBean holds a list of entries plus a tid; rendering uses the first
            // entry, submit uses all of them.
            haoHanProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), HaoHanProductBean.class);
        } else if (SettingUtil.getString("KEY_API").equals("19")) {
            whyProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), WeiHaoYongProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("20")) {
            productInfoDTO = new Gson().fromJson(getIntent().getExtras().getString("product"), ApiProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("21")) {
            youqianlaiProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), YouQianLaiProductBean.class);
        } else if (SettingUtil.getString("KEY_API").equals("22")) {
            pengYue2ProductBean = new Gson().fromJson(getIntent().getExtras().getString("product"), PengYue2ProductBean.class);
        } else if (SettingUtil.getString("KEY_API").equals("23")) {
            xinhuadaiproduct = new Gson().fromJson(getIntent().getExtras().getString("product"), XinHuaDaiProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("24")) {
            xinxiaorong2Product = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<XinXiaoRong2ProductBean.DataDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("25")) {
            renyihualist = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<RenYiHuaProductBean.ProductListDTO>>() {
            }.getType());
        } else if (SettingUtil.getString("KEY_API").equals("26")) {
            xinKeTongProduct = new Gson().fromJson(getIntent().getExtras().getString("product"), XinKeTongProductBean.ContractDTO.class);
            xinKeTongBody = new Gson().fromJson(getIntent().getExtras().getString("body"), XinKeTongBody.class);
            // Clears the hashed mobile and sets the stored plain phone from KEY_PHON, so the body
            // sent in submit carries the phone from settings instead of the caller's hash.
            xinKeTongBody.setMd5Mobile(null);
            xinKeTongBody.setMobile(SettingUtil.getString("KEY_PHON"));
        } else if (SettingUtil.getString("KEY_API").equals("27")) {
            jiYongProductBean = new Gson().fromJson(getIntent().getExtras().getString("product"), JiYongProductBean.DataDTO.class);
        } else if (SettingUtil.getString("KEY_API").equals("28")) {
            lianronglist = new Gson().fromJson(getIntent().getExtras().getString("product"), new TypeToken<List<LianRongQBProductBean.DataDTO>>() {
            }.getType());
            // Read only for KEY_API 28 and passed as the first argument of
            // LianRongQBHttpPost.apply.
            lianrongid = getIntent().getExtras().getString("id");
        } else if (SettingUtil.getString("KEY_API").equals("29")) {
            tianXiaFenQiProductBean = new Gson().fromJson(getIntent().getExtras().getString("product"), TianXiaFenQiProductBean.class);
        }
        // Each tap calls submit, which calls showBaseLoading before dispatching on KEY_API.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // The prefix "点击查看" is four characters long, which is why every first span below starts at
        // index 4 and single-link spans run from 4 to the end of the text.
        String xieyi = "点击查看";
        if (SettingUtil.getString("KEY_API").equals("1")) {
            // KEY_API 1 renders every agreement of the match, each with its own link that fetches
            // content by code.
            tv_name.setText("快借-" + productInfoDTO.getMatch_info().getProduct_info().getName());
            if (productInfoDTO.getMatch_info().getAgreement_list() != null && productInfoDTO.getMatch_info().getAgreement_list().size() != 0) {
                // Each name is wrapped in 《 and 》, so it adds its own length plus 2 characters;
                // the span loop below relies on exactly this layout.
                for (int i = 0; i < productInfoDTO.getMatch_info().getAgreement_list().size(); i++) {
                    xieyi = xieyi + "《" + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName() + "》";

                }
                tv_xieyi.setText(xieyi);
                // LinkMovementMethod is what routes taps to the ClickableSpans; without it the
                // spans draw in colour but never receive clicks.
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is read back from the view so the SpannableString has the same
                // characters as the display.
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                // Ranges walk the string left to right: with names "AB" and "CDE" the text is the
                // 4-character prefix, 《AB》, 《CDE》; span 0 covers 4 to 8 and span 1 covers 8 to 13,
                // each including its brackets. A null name would make length() throw.
                for (int i = 0; i < productInfoDTO.getMatch_info().getAgreement_list().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName().length() + 2;
                    } else {
                        start = end;
                        end = start + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName().length() + 2;
                    }
                    // The anonymous span can only read effectively final locals, so the loop index
                    // is copied into finalI for the click handler.
                    final int finalI = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping fetches the agreement content through getxieyi with this
                            // agreement's code instead of opening a stored URL.
                            getxieyi(productInfoDTO.getMatch_info().getAgreement_list().get(finalI).getCode(), productInfoDTO.getMatch_info().getAgreement_list().get(finalI).getName());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span,
                    // so adjacent agreements keep separate click targets.
                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Setting the spannable replaces the plain text set above; the plain setText only
                // existed to read the string back.
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("2")) {
            // KEY_API 2 renders a single agreement link taken from the product's third-party
            // agreement field.
            tv_name.setText("快借-" + api2Product.getProductName());
            // An agreement that prints as an empty string or an empty list is treated as missing.
            if (api2Product.getThirdPartyAgreement() != null && !api2Product.getThirdPartyAgreement().toString().isEmpty()
                    && !api2Product.getThirdPartyAgreement().toString().equals("[]")) {
                // The agreement field is round-tripped through Gson, to JSON and back, to turn it
                // into a typed list; only index 0 is used, which the guard above expects to exist
                // since it rejects a value printing as "[]".
                List<Api2ProductBean.DataDTO.ProductDTO.XieYiBean1> xieyiBean = new Gson().fromJson(new Gson().toJson(api2Product.getThirdPartyAgreement()), new TypeToken<List<Api2ProductBean.DataDTO.ProductDTO.XieYiBean1>>() {
                }.getType());
                String finalXieyiname = xieyiBean.get(0).getName();
                String finalXieyiurl = xieyiBean.get(0).getUrl();
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                // One span covers everything after the prefix, so the whole agreement name is a
                // single link.
                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("3")) {

        } else if (SettingUtil.getString("KEY_API").equals("6")) {
            // Only the first plan is shown; when it has no protocols the empty arm leaves tv_xieyi
            // as the layout defines it.
            tv_name.setText("快借-" + qhtlist.get(0).getProductName());
            if (qhtlist.get(0).getUserProtocolVos() == null || qhtlist.get(0).getUserProtocolVos().size() == 0) {
            } else {
                String finalXieyi = xieyi + qhtlist.get(0).getUserProtocolVos().get(0).getProtocolName();
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        // The list is read again at click time rather than captured, so the tap
                        // uses whatever qhtlist holds then.
                        bundle.putString("url", qhtlist.get(0).getUserProtocolVos().get(0).getProtocolUrl());
                        bundle.putString("title", qhtlist.get(0).getUserProtocolVos().get(0).getProtocolName());
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("7")) {
            // KEY_API 7 mirrors KEY_API 6, except that the link target comes from getProtocolValue
            // instead of getProtocolUrl.
            tv_name.setText("快借-" + wyProduct.get(0).getProductName());
            if (wyProduct.get(0).getUserProtocolVos() == null || wyProduct.get(0).getUserProtocolVos().size() == 0) {
            } else {
                String finalXieyi = xieyi + wyProduct.get(0).getUserProtocolVos().get(0).getProtocolName();
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", wyProduct.get(0).getUserProtocolVos().get(0).getProtocolValue());
                        bundle.putString("title", wyProduct.get(0).getUserProtocolVos().get(0).getProtocolName());
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("10")) {
            // KEY_API 10 shows only the name of the first entry and leaves the agreement view as
            // the layout defines it.
            tv_name.setText("快借-" + jiXiangProduct.get(0).getInsuranceProductsName());
        } else if (SettingUtil.getString("KEY_API").equals("11")) {
            // The channel code selects between two sets of fixed labels, and the agreement and
            // count views are reused to show fixed terms text; getChannel_code must not be null.
            if (loginBean.getChannel_code().equals("md01")) {
                tv_name.setText("快借-豪时投资");
                tv_xieyi.setText("最高可借5万");
                tv_renshu.setText("期限：3-24个月");
            } else {
                tv_name.setText("快借-慧借钱包");
                tv_xieyi.setText("江西赣江新区多来点网络小额贷款有限公司");
                tv_renshu.setText("期限3-24个月 年化6%-24%");
            }
        } else if (SettingUtil.getString("KEY_API").equals("12")) {
            // For KEY_API 12 the agreement list is a single object with a title and a link, not a
            // list, so there is exactly one span.
            tv_name.setText("快借-" + lehuaProduct.getProductName());
            if (lehuaProduct.getAgreement_list() != null) {
                String finalXieyiname = lehuaProduct.getAgreement_list().getTitle();
                String finalXieyiurl = lehuaProduct.getAgreement_list().getLink();
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("13")) {
            // Falls back to the company name when the product name is null; the same fallback
            // appears for KEY_API 15, 16 and 18.
            tv_name.setText("快借-" + (wei51ProductBean.getProductName() != null ? wei51ProductBean.getProductName() : wei51ProductBean.getCompanyName()));
            if (wei51ProductBean.getProtocolList() == null || wei51ProductBean.getProtocolList().size() == 0) {
            } else {
                String finalXieyiname = wei51ProductBean.getProtocolList().get(0).getProtocolName();
                String finalXieyiurl = wei51ProductBean.getProtocolList().get(0).getProtocolUrl();
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }

        } else if (SettingUtil.getString("KEY_API").equals("15")) {
            // KEY_API 15 always shows a fixed agreement title, whether or not the product lists
            // any protocols.
            tv_name.setText("快借-" + (chengyitProduct.get(0).getProductName() != null ? chengyitProduct.get(0).getProductName() : chengyitProduct.get(0).getCompanyName()));
            String finalXieyi = xieyi + "《个人信息授权书》";
            tv_xieyi.setText(finalXieyi);
            tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
            String text = tv_xieyi.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    // XieYiActivity receives the name under "url", the ID card under "title" and
                    // the first product's uid under "uid".
                    bundle.putString("url", cytname);
                    bundle.putString("title", cytidcard);
                    bundle.putString("uid", chengyitProduct.get(0).getUid());

                    startActivity(XieYiActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                    ds.setUnderlineText(false); // 隐藏下划线
                }
            };

            spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_xieyi.setText(spannableString);
        } else if (SettingUtil.getString("KEY_API").equals("16")) {
            tv_name.setText("快借-" + (youYiProduct.getProductName() != null ? youYiProduct.getProductName() : youYiProduct.getCompanyName()));
        } else if (SettingUtil.getString("KEY_API").equals("17")) {
            // The displayed name is the company of the first order item, so the order item list
            // must have at least one entry.
            tv_name.setText("快借-" + zhenXiangProduct.getOrderItemList().get(0).getCompanyName());
            String finalXieyi = xieyi + "《个人信息授权书》";
            tv_xieyi.setText(finalXieyi);
            tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
            String text = tv_xieyi.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    // The protocol path's "{}" placeholder is replaced with the first order item's
                    // id, and the result is appended to a fixed base URL.
                    bundle.putString("url", "http://apitest.partner-a.example/" + zhenXiangProduct.getOrderProtocolUrl().replace("{}", zhenXiangProduct.getOrderItemList().get(0).getOrderItemId()));
                    bundle.putString("title", "个人信息授权书");
                    startActivity(LiveWebActivity.class, bundle);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                    ds.setUnderlineText(false); // 隐藏下划线
                }
            };

            spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_xieyi.setText(spannableString);
        } else if (SettingUtil.getString("KEY_API").equals("18")) {
            // The protocols list of the first entry must not be null, since size() is called on it
            // directly.
            tv_name.setText("快借-" + (haoHanProduct.getList().get(0).getProduct_name() != null ? haoHanProduct.getList().get(0).getProduct_name() : haoHanProduct.getList().get(0).getCompany_name()));
            if (haoHanProduct.getList().get(0).getProtocols().size() != 0) {
                String finalXieyiname = haoHanProduct.getList().get(0).getProtocols().get(0).getLabel();
                // The template's empty name and idno parameters are filled by text replacement
                // with the intent's name and ID card; submit applies the same replacement to every
                // protocol value it sends.
                String finalXieyiurl = haoHanProduct.getList().get(0).getProtocols().get(0).getValue().replace("name=&idno=", "name=" + cytname + "&idno=" + cytidcard);
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);

                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("19")) {
            // KEY_API 19 links the first protocol only, using getProtocolValue as the target page.
            tv_name.setText("快借-" + whyProduct.getProductName());
            if (whyProduct.getUserProtocolVos() == null || whyProduct.getUserProtocolVos().size() == 0) {
            } else {
                String finalXieyi = xieyi + whyProduct.getUserProtocolVos().get(0).getProtocolName();
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", whyProduct.getUserProtocolVos().get(0).getProtocolValue());
                        bundle.putString("title", whyProduct.getUserProtocolVos().get(0).getProtocolName());
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("20")) {
            // KEY_API 20 lays out agreements exactly like KEY_API 1, but taps go through
            // getpudaixieyi.
            tv_name.setText("快借-" + productInfoDTO.getMatch_info().getProduct_info().getName());
            if (productInfoDTO.getMatch_info().getAgreement_list() != null && productInfoDTO.getMatch_info().getAgreement_list().size() != 0) {
                for (int i = 0; i < productInfoDTO.getMatch_info().getAgreement_list().size(); i++) {
                    xieyi = xieyi + "《" + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < productInfoDTO.getMatch_info().getAgreement_list().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName().length() + 2;
                    } else {
                        start = end;
                        end = start + productInfoDTO.getMatch_info().getAgreement_list().get(i).getName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            getpudaixieyi(productInfoDTO.getMatch_info().getAgreement_list().get(finalI1).getCode(), productInfoDTO.getMatch_info().getAgreement_list().get(finalI1).getName());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("21")) {
            // The main product line goes into tv_xieyi and the agreement links move to tv_xieyi1.
            tv_xieyi1.setVisibility(View.VISIBLE);
            // When thirdpartyType is "7", the partner product and company come from the nested
            // bump object, which must then be non-null.
            if (youqianlaiProduct.getData().getThirdpartyType() != null && youqianlaiProduct.getData().getThirdpartyType().equals("7")) {
                tv_xieyi.setText(youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProductName() + "(" + youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerCompanyName() + ")");
                tv_name.setText("快借-" + youqianlaiProduct.getData().getProductName());
            } else {
                tv_name.setText("快借-有钱钱包");
                tv_xieyi.setText(youqianlaiProduct.getData().getProductName() + "(" + youqianlaiProduct.getData().getProductCompany() + ")");
            }
            // The extra products appear only when the list is non-empty; each row's toggle changes
            // the type that submit reads.
            if (youqianlaiProduct.getData().getMayAuthProductList() != null && youqianlaiProduct.getData().getMayAuthProductList().size() != 0) {
                lv_product.setVisibility(View.VISIBLE);
                YouQianLaiProdcutAdaptr adaptr = new YouQianLaiProdcutAdaptr(youqianlaiProduct.getData().getMayAuthProductList());
                lv_product.setAdapter(adaptr);

            }
            // The text lists main protocols first and then, under the same "7" condition, partner
            // protocols; the two span loops below must keep that order and condition so the ranges
            // land on the right names.
            if (youqianlaiProduct.getData().getProtocols() != null && youqianlaiProduct.getData().getProtocols().size() != 0) {
                for (int i = 0; i < youqianlaiProduct.getData().getProtocols().size(); i++) {
                    xieyi = xieyi + "《" + youqianlaiProduct.getData().getProtocols().get(i).getName() + "》";
                }
                if (youqianlaiProduct.getData().getThirdpartyType() != null && youqianlaiProduct.getData().getThirdpartyType().equals("7") && youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList() != null && youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().size() != 0) {
                    for (int i = 0; i < youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().size(); i++) {
                        xieyi = xieyi + "《" + youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().get(i).getName() + "》";
                    }
                }
                tv_xieyi1.setText(xieyi);
                tv_xieyi1.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi1.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                // Main protocol spans fetch their content by protocol id through
                // getyouqianlaixieyi.
                for (int i = 0; i < youqianlaiProduct.getData().getProtocols().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + youqianlaiProduct.getData().getProtocols().get(i).getName().length() + 2;
                    } else {
                        start = end;
                        end = start + youqianlaiProduct.getData().getProtocols().get(i).getName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            getyouqianlaixieyi(youqianlaiProduct.getData().getProtocols().get(finalI1).getId(), youqianlaiProduct.getData().getProtocols().get(finalI1).getName());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Partner spans continue from the last end: main names of lengths 3 and 4 end at 9
                // and 15, so a partner name of length 2 spans 15 to 19. This block sits inside the
                // main-protocol check, so partner links only appear when main protocols exist.
                if (youqianlaiProduct.getData().getThirdpartyType() != null && youqianlaiProduct.getData().getThirdpartyType().equals("7") && youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList() != null && youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().size() != 0) {
                    for (int i = 0; i < youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().size(); i++) {
                        start = end;
                        end = start + youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().get(i).getName().length() + 2;
                        final int finalI = i;
                        ClickableSpan clickableSpan2 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().get(finalI).getUrl());
                                bundle.putString("title", youqianlaiProduct.getData().getYqlWholeProcessBumpVO().getPartnerProtocolList().get(finalI).getName());
                                startActivity(LiveWebActivity.class, bundle);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                                ds.setUnderlineText(false); // 隐藏下划线
                            }
                        };

                        spannableString.setSpan(clickableSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tv_xieyi1.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("22")) {
            // Here the text is set even when the agreement list is null, leaving only the prefix
            // shown, and an empty list yields the prefix without spans.
            tv_name.setText("快借-" + pengYue2ProductBean.getProductName());
            if (pengYue2ProductBean.getAgreementList() != null) {
                for (int i = 0; i < pengYue2ProductBean.getAgreementList().size(); i++) {
                    xieyi = xieyi + "《" + pengYue2ProductBean.getAgreementList().get(i).getProtocolName() + "》";
                }
            }
            tv_xieyi.setText(xieyi);
            tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
            String text = tv_xieyi.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            Log.e("tag", text);
            if (pengYue2ProductBean.getAgreementList() != null) {
                int start = 0;
                int end = 0;
                for (int i = 0; i < pengYue2ProductBean.getAgreementList().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + pengYue2ProductBean.getAgreementList().get(i).getProtocolName().length() + 2;
                    } else {
                        start = end;
                        end = start + pengYue2ProductBean.getAgreementList().get(i).getProtocolName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", pengYue2ProductBean.getAgreementList().get(finalI1).getProtocolUrl());
                            bundle.putString("title", pengYue2ProductBean.getAgreementList().get(finalI1).getProtocolName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("23")) {
            // KEY_API 23 follows the same single-agreement pattern as KEY_API 12.
            tv_name.setText("快借-" + xinhuadaiproduct.getProductName());
            if (xinhuadaiproduct.getAgreement_list() != null) {
                String finalXieyiname = xinhuadaiproduct.getAgreement_list().getTitle();
                String finalXieyiurl = xinhuadaiproduct.getAgreement_list().getLink();
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("24")) {
            // Only the first entry's name and its first protocol are shown; submit also uses only
            // the first entry's id.
            tv_name.setText("快借-" + xinxiaorong2Product.get(0).getName());
            if (xinxiaorong2Product.get(0).getProtocolList() == null || xinxiaorong2Product.get(0).getProtocolList().size() == 0) {
            } else {
                String finalXieyiname = xinxiaorong2Product.get(0).getProtocolList().get(0).getName();
                String finalXieyiurl = xinxiaorong2Product.get(0).getProtocolList().get(0).getUrl();
                String finalXieyi = xieyi + finalXieyiname;
                tv_xieyi.setText(finalXieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", finalXieyiurl);
                        bundle.putString("title", finalXieyiname);
                        startActivity(LiveWebActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                        ds.setUnderlineText(false); // 隐藏下划线
                    }
                };

                spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("25")) {
            // KEY_API 25 links every protocol of the first entry, each opening its own URL.
            tv_name.setText("快借-" + renyihualist.get(0).getProductName());
            if (renyihualist.get(0).getProtocolList() == null || renyihualist.get(0).getProtocolList().size() == 0) {
            } else {
                for (int i = 0; i < renyihualist.get(0).getProtocolList().size(); i++) {
                    xieyi = xieyi + "《" + renyihualist.get(0).getProtocolList().get(i).getProtocolName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < renyihualist.get(0).getProtocolList().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + renyihualist.get(0).getProtocolList().get(i).getProtocolName().length() + 2;
                    } else {
                        start = end;
                        end = start + renyihualist.get(0).getProtocolList().get(i).getProtocolName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", renyihualist.get(0).getProtocolList().get(finalI1).getProtocolUrl());
                            bundle.putString("title", renyihualist.get(0).getProtocolList().get(finalI1).getProtocolName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("26")) {
            // KEY_API 26 links every contract item of the parsed contract.
            tv_name.setText("快借-" + xinKeTongProduct.getProductName());
            if (xinKeTongProduct.getContractItems() == null || xinKeTongProduct.getContractItems().size() == 0) {
            } else {
                for (int i = 0; i < xinKeTongProduct.getContractItems().size(); i++) {
                    xieyi = xieyi + "《" + xinKeTongProduct.getContractItems().get(i).getContractName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < xinKeTongProduct.getContractItems().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + xinKeTongProduct.getContractItems().get(i).getContractName().length() + 2;
                    } else {
                        start = end;
                        end = start + xinKeTongProduct.getContractItems().get(i).getContractName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", xinKeTongProduct.getContractItems().get(finalI1).getContractUrl());
                            bundle.putString("title", xinKeTongProduct.getContractItems().get(finalI1).getContractName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("27")) {
            // KEY_API 27 links every agreement of the product; submit sends nothing for this
            // branch.
            tv_name.setText("快借-" + jiYongProductBean.getProductName());
            if (jiYongProductBean.getAgreements() == null || jiYongProductBean.getAgreements().size() == 0) {
            } else {
                for (int i = 0; i < jiYongProductBean.getAgreements().size(); i++) {
                    xieyi = xieyi + "《" + jiYongProductBean.getAgreements().get(i).getName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < jiYongProductBean.getAgreements().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + jiYongProductBean.getAgreements().get(i).getName().length() + 2;
                    } else {
                        start = end;
                        end = start + jiYongProductBean.getAgreements().get(i).getName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", jiYongProductBean.getAgreements().get(finalI1).getUrl());
                            bundle.putString("title", jiYongProductBean.getAgreements().get(finalI1).getName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("28")) {
            // KEY_API 28 links every protocol of the first entry, the same entry whose item id
            // submit sends.
            tv_name.setText("快借-" + lianronglist.get(0).getProductName());
            if (lianronglist.get(0).getProtocolList() == null || lianronglist.get(0).getProtocolList().size() == 0) {
            } else {
                for (int i = 0; i < lianronglist.get(0).getProtocolList().size(); i++) {
                    xieyi = xieyi + "《" + lianronglist.get(0).getProtocolList().get(i).getProtocolName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < lianronglist.get(0).getProtocolList().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + lianronglist.get(0).getProtocolList().get(i).getProtocolName().length() + 2;
                    } else {
                        start = end;
                        end = start + lianronglist.get(0).getProtocolList().get(i).getProtocolName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", lianronglist.get(0).getProtocolList().get(finalI1).getProtocolUrl());
                            bundle.putString("title", lianronglist.get(0).getProtocolList().get(finalI1).getProtocolName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        } else if (SettingUtil.getString("KEY_API").equals("29")) {
            tv_name.setText("快借-" + tianXiaFenQiProductBean.getData().getApiAlias());
            // Default and third-party agreements are merged into one list, defaults first, so the
            // span ranges and click handlers index the same combined order.
            List<TianXiaFenQiProductBean.DataDTO.AgreementsDTO.DefaultAgreementsDTO> tianxiaagreelist = new ArrayList<>();
            // Both getter chains must return non-null lists, because ArrayList.addAll throws on
            // null.
            tianxiaagreelist.addAll(tianXiaFenQiProductBean.getData().getAgreements().getDefaultAgreements());
            tianxiaagreelist.addAll(tianXiaFenQiProductBean.getData().getAgreements().getThirdAgreement().getAgreements());
            if (tianxiaagreelist.size() == 0) {
            } else {
                for (int i = 0; i < tianxiaagreelist.size(); i++) {
                    xieyi = xieyi + "《" + tianxiaagreelist.get(i).getContractName() + "》";

                }
                tv_xieyi.setText(xieyi);
                tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                for (int i = 0; i < tianxiaagreelist.size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + tianxiaagreelist.get(i).getContractName().length() + 2;
                    } else {
                        start = end;
                        end = start + tianxiaagreelist.get(i).getContractName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tianxiaagreelist.get(finalI1).getContractUrl());
                            bundle.putString("title", tianxiaagreelist.get(finalI1).getContractName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_xieyi.setText(spannableString);
            }
        }
    }

    @Override
    protected int setLayout() {
        // The base class inflates this layout, which must contain every view id looked up in
        // initView.
        return R.layout.activity_apiprodut;
    }

    /**
     * Used for the applicant count on the main screen and on every adapter row.
     */
    public int generateRandomFiveDigitNumber() {
        Random random = new Random();
        int number;

        do {
            // nextInt(90000) yields 0 to 89999, and adding 10000 shifts that to 10000 to 99999;
            // the loop then redraws any value ending in 0, so 45670 is rejected and 45671 is kept.
            number = random.nextInt(90000) + 10000; // 生成10000到99999之间的随机数
        } while (number % 10 == 0); // 确保最后一位不为0

        return number;
    }

    /**
     * Requests agreement content by code together with the form id and product id of the current
     * match; on status 1 the returned content goes to XieYiActivity under "url" with the name as
     * title. Other statuses and errors produce no visible result.
     */
    private void getxieyi(String code, String name) {
        Api1HttpPost.protocol(code, productInfoDTO.getForm_id(), productInfoDTO.getMatch_info().getProduct_id(), new Api1HttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                if (loginBeanBaseBean.getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", name);
                    bundle.putString("url", loginBeanBaseBean.getData().getContent());
                    startActivity(XieYiActivity.class, bundle);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Same flow as getxieyi but through PuDaiHttpPost, used by KEY_API 20 agreement taps.
     */
    private void getpudaixieyi(String code, String name) {
        PuDaiHttpPost.protocol(code, productInfoDTO.getForm_id(), productInfoDTO.getMatch_info().getProduct_id(), new PuDaiHttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                if (loginBeanBaseBean.getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", name);
                    bundle.putString("url", loginBeanBaseBean.getData().getContent());
                    startActivity(XieYiActivity.class, bundle);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Takes a protocol id as code and accepts the result only when its code is 200; otherwise
     * nothing happens.
     */
    private void getyouqianlaixieyi(String code, String name) {
        YouQianLaiHttpPost.protocol(code, new YouQianLaiHttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                if (loginBeanBaseBean.getCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", name);
                    bundle.putString("url", loginBeanBaseBean.getData().getContent());
                    startActivity(XieYiActivity.class, bundle);
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Dispatches on KEY_API; the asynchronous branches call hideBaseLoading in their callbacks,
     * while 11 and 27 finish at once without a request. Each API signals acceptance differently:
     * status 1, code 200, code 0, code 1000, rspCode 1 or status 0.
     */
    private void submit() {
        showBaseLoading();
        if (SettingUtil.getString("KEY_API").equals("1")) {
            // KEY_API 1 confirms the match's step id; unlike most other branches its success path
            // does not call MainDian.
            Api1HttpPost.confirm(productInfoDTO.getMatch_info().getStep_id(), new Api1HttpPost.Get<BaseBean<LoginBean>>() {
                @Override
                public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                    hideBaseLoading();
                    if (loginBeanBaseBean.getStatus() == 1) {
                        Bundle bundle = new Bundle();
                        // Success paths that end on the success screen pass an empty "json" and
                        // type 2 to ProductSuccessActivity.
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast(loginBeanBaseBean.getInfo());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast("提交失败，请重试");
                    hideBaseLoading();
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("2")) {
            // productRecord and setproduct are started back to back without waiting for each
            // other; only setproduct's result drives the screen.
            Api2HttpPost.productRecord(api2Product.getId(), new Api2HttpPost.Get<Api2BaseBean>() {
                @Override
                public void error(Throwable e) {

                }

                @Override
                public void success(Api2BaseBean api2BaseBean) {

                }
            });
            Api2HttpPost.setproduct(api2Product.getId(), new Api2HttpPost.Get<Api2BaseBean>() {
                @Override
                public void success(Api2BaseBean api2BaseBean) {
                    hideBaseLoading();
                    if (api2BaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast(api2BaseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast("提交失败，请重试");
                    hideBaseLoading();

                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("3")) {
            // KEY_API 3 posts the ApiBody parsed from the intent as it is.
            ApiHttpPost.pushproduct(apiBody, new ApiHttpPost.Get<AnXinProductBean>() {
                @Override
                public void success(AnXinProductBean anXinProductBean) {
                    hideBaseLoading();
                    if (anXinProductBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast(anXinProductBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("5")) {

            // KEY_API 5 builds the company name list that fills the company placeholder of the
            // agreement template.
            Api3Body body = new Api3Body();
            String jigouname = "";
            // With one entry the company comes from the result platform when present and
            // non-empty, otherwise from the platform product's mech name.
            if (list.size() == 1) {
                if (list.get(0).getResult() != null && list.get(0).getResult().getPlatform() != null && list.get(0).getResult().getPlatform().getCompany_name() != null && !list.get(0).getResult().getPlatform().getCompany_name().isEmpty()) {
                    jigouname = list.get(0).getResult().getPlatform().getCompany_name();
                } else {
                    jigouname = list.get(0).getPlatform_product().getMech_name();
                }
            } else {
                // For several entries each name gets the same fallback and they are joined with
                // "、" between them and none after the last, so A, B and C give "A、B、C".
                for (int i = 0; i < list.size(); i++) {
                    if (i != list.size() - 1) {
                        if (list.get(i).getResult() != null && list.get(i).getResult().getPlatform() != null && list.get(i).getResult().getPlatform().getCompany_name() != null && !list.get(i).getResult().getPlatform().getCompany_name().isEmpty()) {
                            jigouname = jigouname + list.get(i).getResult().getPlatform().getCompany_name()+"、";
                        } else {
                            jigouname = jigouname + list.get(i).getPlatform_product().getMech_name()+"、";
                        }
                    } else {
                        if (list.get(i).getResult() != null && list.get(i).getResult().getPlatform() != null && list.get(i).getResult().getPlatform().getCompany_name() != null && !list.get(i).getResult().getPlatform().getCompany_name().isEmpty()) {
                            jigouname = jigouname + list.get(i).getResult().getPlatform().getCompany_name();
                        } else {
                            jigouname = jigouname + list.get(i).getPlatform_product().getMech_name();
                        }
                    }
                }
            }
            // This depends on getapi3xieyi's two callbacks having already set api3xieyi and
            // api3uuid. Both are filled asynchronously from initView; until both have arrived the
            // submit fails. The placeholders are swapped for the phone, the first entry's update
            // time, the user id, the name from the intent and the joined company names.
            if (api3xieyi == null || api3uuid == null) {
                hideBaseLoading();
                showToast("提交失败，请重试");
                return;
            }
            // The replaced text is stored back into api3xieyi, so a second submit finds no
            // placeholders left and sends the text filled on the first attempt.
            api3xieyi = api3xieyi.replace("{$reg_user_phone}", SettingUtil.getString("KEY_PHON")).replace("{$date}", list.get(0).getUpdated_at()).replace("{$reg_user_id}", api3uuid).replace("{$reg_user_name}", api3name).replace("{$reg_company}", jigouname);
            Log.e("tagjigou", jigouname);
            Log.e("api3xieyi", api3xieyi);
            body.setContent(api3xieyi);
            // The plan id is always sent as "0", and the info id is the one read from the intent.
            body.setPlan_id("0");
            body.setInfo_id(api3infoid);
            // The success callback does not inspect the returned list; any delivered success leads
            // to the success screen.
            Api3HttpPost.pushproduct(body, new Api3HttpPost.Get<List<Object>>() {
                @Override
                public void success(List<Object> list) {
                    MainDian("pushBiaodan");
                    hideBaseLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("json", "");
                    bundle.putInt("type", 2);
                    startActivity(ProductSuccessActivity.class, bundle);
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("6")) {
            // KEY_API 6 confirms the first plan's id; code 0 counts as accepted.
            ApiQHTBody bd = new ApiQHTBody();
            bd.setPlanId(qhtlist.get(0).getPlanId());
            Api4HttpPost.confirm(bd, new Api4HttpPost.Get<BaseBean<LoginBean>>() {
                @Override
                public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                    hideBaseLoading();
                    if (loginBeanBaseBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }

                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");

                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("7")) {
            // KEY_API 7 mirrors KEY_API 6 through Api5HttpPost with the first plan's id.
            ApiWYBody bd = new ApiWYBody();
            bd.setPlanId(wyProduct.get(0).getPlanId());
            Api5HttpPost.confirm(bd, new Api5HttpPost.Get<BaseBean<LoginBean>>() {
                @Override
                public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                    hideBaseLoading();
                    if (loginBeanBaseBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }

                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");

                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("9")) {
            // Every product id goes into the apply list, but only products that have protocols
            // contribute to the agreement list.
            List<Integer> productidlist = new ArrayList<>();
            List<Integer> xieyiidlist = new ArrayList<>();
            for (int i = 0; i < srProduct.size(); i++) {
                productidlist.add(srProduct.get(i).getId());
                if (srProduct.get(i).getProtocolList() != null && srProduct.get(i).getProtocolList().size() != 0) {
                    xieyiidlist.add(srProduct.get(i).getId());
                }
            }
            // When any product has protocols, the agreement call must return code 200 before apply
            // runs; otherwise apply is sent directly. Both apply calls handle their results the
            // same way.
            if (xieyiidlist.size() != 0) {
                Api7HttpPost.xieyiagreement(xieyiidlist, new Api7HttpPost.Get<BaseBean>() {
                    @Override
                    public void success(BaseBean baseBean) {
                        if (baseBean.getCode() == 200) {
                            Api7HttpPost.apply(productidlist, new Api7HttpPost.Get<BaseBean<LoginBean>>() {
                                @Override
                                public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                                    hideBaseLoading();
                                    if (loginBeanBaseBean.getCode() == 200) {
                                        MainDian("pushBiaodan");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("json", "");
                                        bundle.putInt("type", 2);
                                        startActivity(ProductSuccessActivity.class, bundle);
                                    } else {
                                        showToast("提交失败，请重试");
                                    }
                                }

                                @Override
                                public void error(Throwable e) {
                                    hideBaseLoading();
                                    showToast("提交失败，请重试");
                                }
                            });
                        } else {
                            hideBaseLoading();
                            showToast("提交失败，请重试");
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("提交失败，请重试");
                    }
                });
            } else {
                Api7HttpPost.apply(productidlist, new Api7HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                        hideBaseLoading();
                        if (loginBeanBaseBean.getCode() == 200) {
                            MainDian("pushBiaodan");
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                        } else {
                            showToast("提交失败，请重试");
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("提交失败，请重试");
                    }
                });
            }

        } else if (SettingUtil.getString("KEY_API").equals("10")) {
            // KEY_API 10 sends the whole parsed list to JiXiangHttpPost.apply.
            JiXiangHttpPost.apply(jiXiangProduct, new JiXiangHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean BaseBean) {
                    hideBaseLoading();
                    if (BaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");

                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("11")) {
            // KEY_API 11 sends no request and goes straight to the success screen.
            hideBaseLoading();
            MainDian("pushBiaodan");
            Bundle bundle = new Bundle();
            bundle.putString("json", "");
            bundle.putInt("type", 2);
            startActivity(ProductSuccessActivity.class, bundle);
        } else if (SettingUtil.getString("KEY_API").equals("12")) {
            // pushOrg takes no arguments here, so whatever it sends is not built from this
            // activity's fields.
            LeHuaHttpPost.pushOrg(new LeHuaHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean BaseBean) {
                    hideBaseLoading();
                    if (BaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("13")) {
            // KEY_API 13 sends the body parsed from the intent's "body" extra.
            Wei51HttpPost.apply(wei51Body, new Wei51HttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    hideBaseLoading();
                    if (baseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("15")) {
            // Each product contributes one org id and plan id pair to the request body.
            ChengYiTBody body = new ChengYiTBody();
            List<ChengYiTBody.ProductBean> productBeanList = new ArrayList<>();
            for (int i = 0; i < chengyitProduct.size(); i++) {
                ChengYiTBody.ProductBean bean = new ChengYiTBody.ProductBean();
                bean.setOrgId(chengyitProduct.get(i).getOrgId());
                bean.setPlanId(chengyitProduct.get(i).getPlanId());
                productBeanList.add(bean);
            }
            body.setList(productBeanList);
            ChengYiTHttpPost.apply(body, new ChengYiTHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    hideBaseLoading();
                    // This API treats code 1000 as accepted.
                    if (baseBean.getCode() == 1000) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("16")) {
            // KEY_API 16 calls apply with no arguments from this activity.
            YouYiHttpPost.apply(new YouYiHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    hideBaseLoading();
                    if (baseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("17")) {
            // Every order item id is collected, although only the first item was shown on screen.
            List<String> orderItemId = new ArrayList<>();
            for (int i = 0; i < zhenXiangProduct.getOrderItemList().size(); i++) {
                orderItemId.add(zhenXiangProduct.getOrderItemList().get(i).getOrderItemId());
            }
            ZhenXiangHttpPost.apply(zhenXiangProduct.getOrderId(), orderItemId, new ZhenXiangHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {
                    hideBaseLoading();
                    // This API reports acceptance through rspCode 1 rather than code.
                    if (baseBean.getRspCode() == 1) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("18")) {
            // This local list shadows the field of the same name; it gathers every protocol value
            // of every entry with the name and idno parameters filled.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < haoHanProduct.getList().size(); i++) {
                if (haoHanProduct.getList().get(i).getProtocols().size() != 0) {
                    for (int j = 0; j < haoHanProduct.getList().get(i).getProtocols().size(); j++) {
                        list.add(haoHanProduct.getList().get(i).getProtocols().get(j).getValue().replace("name=&idno=", "name=" + cytname + "&idno=" + cytidcard));
                    }
                }
            }

            SimpleDateFormat simpleDateFormat
                    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The authorisation time uses the device's default time zone in the pattern above.
            String currentTime = simpleDateFormat.format(new Date());

            HaoHanBody body = new HaoHanBody();
            body.setTid(haoHanProduct.getTid());
            body.setName(cytname);
            body.setIdno(cytidcard);
            body.setAuthorize_time(currentTime);
            body.setAuthorize(list);

            HaoHanHttpPost.apply(body, new HaoHanHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBean) {

                    hideBaseLoading();
                    if (baseBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    // Retrofit raises HttpException for non-2xx responses; status 422 gets a
                    // message asking for a correct name and ID number, and every other failure
                    // gets the generic message.
                    if (e instanceof HttpException) {
                        HttpException exception = (HttpException) e;
                        // 检查异常响应代码
                        if (exception != null) {
                            int errorCode = exception.code();
                            if (errorCode == 422) {
                                // 处理特定错误码的情况
                                showToast("请输入正确的姓名和身份证号");
                            } else {
                                showToast("提交失败，请重试");
                            }
                        }else {
                            // 其他异常处理
                            showToast("提交失败，请重试");
                        }
                    } else {
                        // 其他异常处理
                        showToast("提交失败，请重试");
                    }

                }
            });

        } else if (SettingUtil.getString("KEY_API").equals("19")) {
            // KEY_API 19 confirms the product's plan id; code 0 counts as accepted.
            WeiHaoYongBody bd = new WeiHaoYongBody();
            bd.setPlanId(whyProduct.getPlanId());
            WeiHaoYongHttpPost.confirm(bd, new WeiHaoYongHttpPost.Get<WeiHaoYongDispatchBean>() {

                @Override
                public void success(WeiHaoYongDispatchBean weiHaoYongDispatchBean) {
                    hideBaseLoading();

                    if (weiHaoYongDispatchBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }

                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("20")) {
            // KEY_API 20 confirms the step id through PuDaiHttpPost and shows the server's info
            // text when status is not 1.
            PuDaiHttpPost.confirm(productInfoDTO.getMatch_info().getStep_id(), new PuDaiHttpPost.Get<BaseBean<LoginBean>>() {
                @Override
                public void success(BaseBean<LoginBean> loginBeanBaseBean) {
                    hideBaseLoading();
                    if (loginBeanBaseBean.getStatus() == 1) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast(loginBeanBaseBean.getInfo());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast("提交失败，请重试");
                    hideBaseLoading();
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("21")) {
            // Every main protocol id is sent. Product ids are sent only when the extra list is
            // non-empty: the main product id first, then extras whose type is 1, so types 1, 0, 1
            // give main, first and third.
            List<String> protocolId = new ArrayList<>();
            List<String> productId = new ArrayList<>();
            for (int i = 0; i < youqianlaiProduct.getData().getProtocols().size(); i++) {
                protocolId.add(youqianlaiProduct.getData().getProtocols().get(i).getId());
            }
            if (youqianlaiProduct.getData().getMayAuthProductList() != null && youqianlaiProduct.getData().getMayAuthProductList().size() != 0) {
                productId.add(youqianlaiProduct.getData().getId());
                for (int i = 0; i < youqianlaiProduct.getData().getMayAuthProductList().size(); i++) {
                    if (youqianlaiProduct.getData().getMayAuthProductList().get(i).getType() == 1) {
                        productId.add(youqianlaiProduct.getData().getMayAuthProductList().get(i).getId());
                    }
                }
            }
            YouQianLaiBody body = new YouQianLaiBody();
            // The order number is always 0, and the serial number comes from the parsed product.
            body.setOrderNum(0);
            body.setSerialNo(youqianlaiProduct.getData().getSerialNo());
            body.setProtocolIds(protocolId);
            body.setProductIds(productId);
            YouQianLaiHttpPost.apply(body, new YouQianLaiHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean baseBeanBaseBean) {
                    hideBaseLoading();
                    if (baseBeanBaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);

                    } else {
                        showToast(baseBeanBaseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToast("提交失败，请重试");
                    hideBaseLoading();
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("22")) {
            // KEY_API 22 calls apply with no body built here and shows the server's message when
            // the code is not 200.
            PengYue2HttpPost.apply(new PengYue2HttpPost.Get<BaseBean<PengYue2ProductBean>>() {
                @Override
                public void success(BaseBean<PengYue2ProductBean> pengYue2ProductBeanBaseBean) {
                    hideBaseLoading();
                    if (pengYue2ProductBeanBaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast(pengYue2ProductBeanBaseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("23")) {
            XinHuaDaiHttpPost.pushOrg(new XinHuaDaiHttpPost.Get<BaseBean>() {
                @Override
                public void success(BaseBean BaseBean) {
                    hideBaseLoading();
                    if (BaseBean.getCode() == 200) {
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("24")) {
            // On code 0, a non-empty URL in the response starts a web page instead of the success
            // screen; getData must be non-null in that case.
            XinXiaoRong2HttpPost.pushOrg(xinxiaorong2Product.get(0).getId(), new XinXiaoRong2HttpPost.Get<BaseBean<XinXiaoRong2ApplyBean>>() {
                @Override
                public void success(BaseBean<XinXiaoRong2ApplyBean> baseBean) {
                    hideBaseLoading();
                    if (baseBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        if (baseBean.getData().getUrl() != null && !baseBean.getData().getUrl().isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData().getUrl());
                            bundle.putString("title", "");
                            startActivity(LiveWebActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                        }
                    } else {
                        showToast("提交失败，请重试");
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("25")) {
            // Acceptance needs code 0 and then result 1; a result other than 1 shows the fail
            // cause, and a code other than 0 shows the server message.
            RenYiHuaHttpPost.apply(renyihualist.get(0).getTag(), new RenYiHuaHttpPost.Get<BaseBean<RenYiHuaLoginBean>>() {
                @Override
                public void success(BaseBean<RenYiHuaLoginBean> renyihuaBeanBaseBean) {
                    hideBaseLoading();
                    if (renyihuaBeanBaseBean.getCode() == 0) {
                        MainDian("pushBiaodan");
                        if (renyihuaBeanBaseBean.getData().getResult() == 1) {
                            if (renyihuaBeanBaseBean.getData().getJumpUrl() != null && !renyihuaBeanBaseBean.getData().getJumpUrl().isEmpty()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", renyihuaBeanBaseBean.getData().getJumpUrl());
                                bundle.putString("title", "");
                                startActivity(LiveWebActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                            }
                        } else {
                            showToast(renyihuaBeanBaseBean.getData().getFailCause());
                        }
                    } else {
                        showToast(renyihuaBeanBaseBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("26")) {
            // KEY_API 26 posts the serialized body with OkHttp first and only then passes the raw
            // response text to XinKeTongHttpPost.apply, so the two requests run one after the
            // other.
            MediaType JSON = MediaType.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, new Gson().toJson(xinKeTongBody));

            Request request = new Request.Builder()
                    .url(ServerUrl.of("https://loan-app.partner-c.example/third/apply/testencrypt"))
                    .post(body)
                    .build();

            // A new OkHttpClient is created on each submit of this branch.
            OkHttpClient client = new OkHttpClient();

            // OkHttp runs these callbacks on a background thread, which is why the failure paths
            // post their UI work through runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // 请求失败
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        hideBaseLoading();
                        showToast("提交失败，请重试");
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // 请求成功，处理响应数据
                        XinKeTongHttpPost.apply(response.body().string(), new XinKeTongHttpPost.Get<XinKeTongProductBean>() {
                            @Override
                            public void success(XinKeTongProductBean xinkeTongLoginBeanBaseBean) {
                                hideBaseLoading();
                                if (xinkeTongLoginBeanBaseBean.getStatus() == 1) {
                                    MainDian("pushBiaodan");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                } else {
                                    showToast(xinkeTongLoginBeanBaseBean.getMessage());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                hideBaseLoading();
                                showToast("提交失败，请重试");
                            }
                        });
                    } else {
                        // 请求出现错误
                        System.err.println("Unexpected code " + response);
                        // Closing the response on this path releases its connection, since the
                        // body is never read here.
                        response.close();
                        runOnUiThread(() -> {
                            hideBaseLoading();
                            showToast("提交失败，请重试");
                        });
                    }
                }
            });

        } else if (SettingUtil.getString("KEY_API").equals("27")) {
            // KEY_API 27 sends no request and goes straight to the success screen.
            hideBaseLoading();
            MainDian("pushBiaodan");
            Bundle bundle = new Bundle();
            bundle.putString("json", "");
            bundle.putInt("type", 2);
            startActivity(ProductSuccessActivity.class, bundle);
        } else if (SettingUtil.getString("KEY_API").equals("28")) {
            // Only the first entry's item id is sent, as a one-element array.
            String[] item_idlist = new String[]{lianronglist.get(0).getItem_id()};
            LianRongQBHttpPost.apply(lianrongid, item_idlist, new LianRongQBHttpPost.Get<LianRongQBProductBean>() {
                @Override
                public void success(LianRongQBProductBean lianRongQBProductBean) {
                    hideBaseLoading();
                    // This API treats status 0 as accepted and shows its message otherwise.
                    if(lianRongQBProductBean.getStatus()==0){
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    }else{
                       showToast(lianRongQBProductBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        } else if (SettingUtil.getString("KEY_API").equals("29")) {
            // KEY_API 29 sends only the apply id and product id from the parsed product.
            TianXiaFenQiBody tianXiaFenQiBody = new TianXiaFenQiBody();
            tianXiaFenQiBody.setApplyId(tianXiaFenQiProductBean.getData().getApplyId());
            tianXiaFenQiBody.setProductId(tianXiaFenQiProductBean.getData().getProductId());
            TianXiaFenQiHttpPost.apply(tianXiaFenQiBody, new TianXiaFenQiHttpPost.Get<TianXiaFenQiProductBean>() {
                @Override
                public void success(TianXiaFenQiProductBean tianXiaFenQiProductBean) {
                    hideBaseLoading();
                    if(tianXiaFenQiProductBean.getCode()==200){
                        MainDian("pushBiaodan");
                        Bundle bundle = new Bundle();
                        bundle.putString("json", "");
                        bundle.putInt("type", 2);
                        startActivity(ProductSuccessActivity.class, bundle);
                    }else{
                        showToast(tianXiaFenQiProductBean.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideBaseLoading();
                    showToast("提交失败，请重试");
                }
            });
        }
    }

    /**
     * Starts two independent requests whose results land in fields: the agreement template as raw
     * text and the user's uuid. Failures are silent, so the fields stay null and the KEY_API 5
     * submit and row taps refuse to go on.
     */
    private void getapi3xieyi(String agree) {
        if (agree == null || agree.isEmpty()) {
            agree = "InfoEmpower";
        }
        // ScalarsConverterFactory makes the call return the body as a plain String instead of
        // parsed JSON; a new Retrofit instance is built on each call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerUrl.of("https://api.partner-b.example/")).addConverterFactory(ScalarsConverterFactory.create()).build();
        Api3HttpUrl httpUrl = retrofit.create(Api3HttpUrl.class);
        // The stored token and the agreement key are the only inputs; the key is "InfoEmpower" or
        // the platform's privacy key.
        Call<String> call = httpUrl.agreement(SettingUtil.getString("KEY_TOKEN"), agree);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // For a non-2xx response Retrofit's body() is null, so api3xieyi stays null.
                api3xieyi = response.body();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
        Api3HttpPost.me(new Api3HttpPost.Get<Api3MeBean>() {
            @Override
            public void success(Api3MeBean api3MeBean) {
                // The uuid fills the user-id placeholder of the template.
                api3uuid = api3MeBean.getUuid();
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    /**
     * Rows for KEY_API 5 entries using the shared adapter_apiproduct layout; each row shows a
     * name, an applicant count and one agreement link.
     */
    class ProdcutAdaptr extends BaseAdapter {
        private List<Api3ProductBean> list;

        public ProdcutAdaptr(List<Api3ProductBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates and caches views only for a new row; a recycled row reuses the holder
            // stored in its tag, so findViewById runs once per row view.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ApiProductActivity.this).inflate(R.layout.adapter_apiproduct, parent, false);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_adapter_apiproduct_name);
                viewHolder.tv_xieyi = convertView.findViewById(R.id.tv_adapter_apiproduct_xieyi);
                viewHolder.tv_rens = convertView.findViewById(R.id.tv_adapter_apiproduct_shenqin);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The count is regenerated on every getView call, so a row's number changes when it is
            // redrawn.
            viewHolder.tv_rens.setText("已申请" + generateRandomFiveDigitNumber() + "人");
            Api3ProductBean bean = list.get(position);
            // The result platform's product name is preferred; otherwise the platform product
            // title is used, which must then be non-null.
            if (bean.getResult() != null && bean.getResult().getPlatform() != null) {
                viewHolder.tv_name.setText("快借-" + bean.getResult().getPlatform().getProduct_name());
            } else {
                viewHolder.tv_name.setText("快借-" + bean.getPlatform_product().getTitle());
            }
            // Rows with their own agreements show the first agreement's name; others show a fixed
            // title that taps fill from the shared template.
            if (bean.getResult() != null && bean.getResult().getPlatform() != null && bean.getResult().getPlatform().getAgreements() != null && bean.getResult().getPlatform().getAgreements().size() != 0) {
                viewHolder.tv_xieyi.setText("点击查看" + bean.getResult().getPlatform().getAgreements().get(0).getName());
            } else {
                viewHolder.tv_xieyi.setText("点击查看《个人信息授权协议》");
            }
            viewHolder.tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
            String text = viewHolder.tv_xieyi.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (bean.getResult() != null && bean.getResult().getPlatform() != null && bean.getResult().getPlatform().getAgreements() != null && bean.getResult().getPlatform().getAgreements().size() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "个人信息共享授权书");
                        bundle.putString("url", bean.getResult().getPlatform().getAgreements().get(0).getUrlX());
                        startActivity(LiveWebActivity.class, bundle);
                    } else {
                        // Same check as submit: the template and uuid arrive asynchronously from
                        // getapi3xieyi.
                        if (api3xieyi == null || api3uuid == null) {
                            showToast("协议未加载，请稍后重试");
                            return;
                        }
                        // A local copy is filled so the shared template keeps its placeholders;
                        // here the company is this row's mech name and the date is this row's
                        // update time.
                        String api3xieyi1 = api3xieyi.replace("{$reg_user_phone}", SettingUtil.getString("KEY_PHON")).replace("{$date}", bean.getUpdated_at()).replace("{$reg_user_id}", api3uuid).replace("{$reg_user_name}", api3name).replace("{$reg_company}", bean.getPlatform_product().getMech_name());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "个人信息共享授权书");
                        bundle.putString("url", api3xieyi1);
                        startActivity(XieYiActivity.class, bundle);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                    ds.setUnderlineText(false); // 隐藏下划线
                }
            };

            // One span covers everything after the four-character prefix.
            spannableString.setSpan(clickableSpan, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_xieyi.setText(spannableString);
            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
            TextView tv_xieyi;
            TextView tv_rens;
        }
    }

    /**
     * Rows for KEY_API 9 products; each row links every protocol of its product.
     */
    class SRProdcutAdaptr extends BaseAdapter {
        private List<SRProductBean.ProductsDTO> list;

        public SRProdcutAdaptr(List<SRProductBean.ProductsDTO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ApiProductActivity.this).inflate(R.layout.adapter_apiproduct, parent, false);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_adapter_apiproduct_name);
                viewHolder.tv_xieyi = convertView.findViewById(R.id.tv_adapter_apiproduct_xieyi);
                viewHolder.tv_rens = convertView.findViewById(R.id.tv_adapter_apiproduct_shenqin);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_rens.setText("已申请" + generateRandomFiveDigitNumber() + "人");
            SRProductBean.ProductsDTO bean = list.get(position);
            String xieyi = "点击查看";
            viewHolder.tv_name.setText("快借-" + bean.getName());
            // The empty arm leaves tv_xieyi untouched when a product has no protocols.
            if (bean.getProtocolList() == null || bean.getProtocolList().size() == 0) {
            } else {
                for (int i = 0; i < bean.getProtocolList().size(); i++) {
                    xieyi = xieyi + "《" + bean.getProtocolList().get(i).getProtocolName() + "》";
                }
                viewHolder.tv_xieyi.setText(xieyi);
                viewHolder.tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
                String text = viewHolder.tv_xieyi.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                // Ranges follow the same rule as the main screen: each protocol name plus its two
                // brackets, starting after the four-character prefix.
                for (int i = 0; i < bean.getProtocolList().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + bean.getProtocolList().get(i).getProtocolName().length() + 2;
                    } else {
                        start = end;
                        end = start + bean.getProtocolList().get(i).getProtocolName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getProtocolList().get(finalI1).getProtocolUrl());
                            bundle.putString("title", bean.getProtocolList().get(finalI1).getProtocolName());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tv_xieyi.setText(spannableString);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
            TextView tv_xieyi;
            TextView tv_rens;
        }
    }

    /**
     * Rows for the extra products of KEY_API 21, each with a type toggle and optional partner
     * agreement links.
     */
    class YouQianLaiProdcutAdaptr extends BaseAdapter {
        private List<YouQianLaiProductBean.DataDTO.MayAuthProduct> list;

        public YouQianLaiProdcutAdaptr(List<YouQianLaiProductBean.DataDTO.MayAuthProduct> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ApiProductActivity.this).inflate(R.layout.adapter_apiproduct, parent, false);
                viewHolder.tv_name = convertView.findViewById(R.id.tv_adapter_apiproduct_name);
                viewHolder.tv_xieyi = convertView.findViewById(R.id.tv_adapter_apiproduct_xieyi);
                viewHolder.tv_rens = convertView.findViewById(R.id.tv_adapter_apiproduct_shenqin);
                viewHolder.iv_type = convertView.findViewById(R.id.iv_adapter_apiproduct_check);
                viewHolder.tv_xieyi1 = convertView.findViewById(R.id.tv_adapter_apiproduct_xieyi1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            YouQianLaiProductBean.DataDTO.MayAuthProduct bean = list.get(position);
            // Thirdparty type "7" shows the partner product and company; other types show a fixed
            // product name with the row's own product and company.
            if (bean.getThirdpartyType() != null && bean.getThirdpartyType().equals("7")) {
                viewHolder.tv_name.setText("快借-" + bean.getProductName());
                viewHolder.tv_xieyi.setText(bean.getPartnerProductName() + "(" + bean.getPartnerCompanyName() + ")");
            } else {
                viewHolder.tv_name.setText("快借-" + "有钱钱包");
                viewHolder.tv_xieyi.setText(bean.getProductName() + "(" + bean.getProductCompany() + ")");
            }
            // Type 0 and any other type show different icons, and the icon is the control that
            // flips the type.
            if (bean.getType() == 0) {
                viewHolder.iv_type.setImageResource(R.mipmap.oppo_check);

            } else {
                viewHolder.iv_type.setImageResource(R.mipmap.baijiantou);
            }
            // Tapping flips the type between 0 and 1 on the entry at this position of the
            // activity's list, which submit reads to choose product ids.
            viewHolder.iv_type.setOnClickListener(v -> {
                if (bean.getType() == 0) {
                    youqianlaiProduct.getData().getMayAuthProductList().get(position).setType(1);
                } else {
                    youqianlaiProduct.getData().getMayAuthProductList().get(position).setType(0);
                }
                // notifyDataSetChanged redraws the rows so the icon matches the new type.
                this.notifyDataSetChanged();
            });
            // Rows without partner protocols hide the second agreement line; a recycled row gets
            // it shown again when needed.
            if (bean.getPartnerProtocolList() == null || bean.getPartnerProtocolList().size() == 0) {
                viewHolder.tv_xieyi1.setVisibility(View.GONE);
            } else {
                String xieyi = "点击查看";
                for (int i = 0; i < bean.getPartnerProtocolList().size(); i++) {
                    xieyi = xieyi + "《" + bean.getPartnerProtocolList().get(i).getName() + "》";
                }
                viewHolder.tv_xieyi1.setVisibility(View.VISIBLE);
                viewHolder.tv_xieyi1.setText(xieyi);
                viewHolder.tv_xieyi1.setMovementMethod(LinkMovementMethod.getInstance());
                String text = viewHolder.tv_xieyi1.getText().toString();
                SpannableString spannableString = new SpannableString(text);
                int start = 0;
                int end = 0;
                // Partner spans start at 4 and advance by each name's length plus two, matching
                // the text built above.
                for (int i = 0; i < bean.getPartnerProtocolList().size(); i++) {
                    if (i == 0) {
                        start = 4;
                        end = start + bean.getPartnerProtocolList().get(i).getName().length() + 2;
                    } else {
                        start = end;
                        end = start + bean.getPartnerProtocolList().get(i).getName().length() + 2;
                    }
                    final int finalI1 = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getPartnerProtocolList().get(finalI1).getName());
                            bundle.putString("url", bean.getPartnerProtocolList().get(finalI1).getUrl());
                            startActivity(LiveWebActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#67C097")); // 设置文本颜色
                            ds.setUnderlineText(false); // 隐藏下划线
                        }
                    };

                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.tv_xieyi1.setText(spannableString);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
            TextView tv_xieyi;
            TextView tv_rens;
            ImageView iv_type;
            TextView tv_xieyi1;
        }
    }
}
