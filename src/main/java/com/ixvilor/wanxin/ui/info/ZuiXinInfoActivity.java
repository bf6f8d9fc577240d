/*
 * Collects a loan applicant's name, ID number, work city and a set of tapped answers, then posts
 * them to one of four request flows chosen by the stored KEY_API value ("1", "8", "9" or "29") and
 * opens a result screen. initView wires the inputs, calls getcontent to build that flow's option
 * groups and getcity to fill the city picker, then seeds the list with the first group. Each tap
 * in NewInfoAdapter's click handler reveals the next group and copies the chosen value into the
 * shared request state: apiBody, jiDaiBody, api7Body, tianXiaFenQiBody, the qita and tianxiafenqi
 * code lists, zhimacode and citycode. getinfo reads that state back, checks the fields the active
 * flow needs and sends one request. For KEY_API "8", location permission and the last GPS fix can
 * also fill the city.
 */
package com.ixvilor.wanxin.ui.info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.GetJsonDataUtil;
import com.ixvilor.wanxin.Utils.MyGridView;
import com.ixvilor.wanxin.Utils.MyListView;
import com.ixvilor.wanxin.Utils.SelectDialogListener;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl.ApiBody;
import com.ixvilor.wanxin.apiurl1.Api1CtiyBean;
import com.ixvilor.wanxin.apiurl1.Api1HttpPost;
import com.ixvilor.wanxin.apiurl27.RsaUtils;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiBody;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiHttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiProductBean;
import com.ixvilor.wanxin.apiurl6.JiDaiBody;
import com.ixvilor.wanxin.apiurl6.JiDaiHttpPost;
import com.ixvilor.wanxin.apiurl7.Api7Body;
import com.ixvilor.wanxin.apiurl7.Api7HttpPost;
import com.ixvilor.wanxin.apiurl7.SRCityBean;
import com.ixvilor.wanxin.apiurl7.SRProductBean;
import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.bean.NewCityBean;
import com.ixvilor.wanxin.bean.NewInfoBean;
import com.ixvilor.wanxin.dialog.SelectDialog;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.product.ProductListActivity;
import com.ixvilor.wanxin.ui.product.ProductSuccessActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from setLayout and the view wiring from initView, both overrides of
 * BaseActivity hooks; the inherited helpers showToast, showBaseLoading, hideBaseLoading,
 * startActivity(Class, Bundle) and MainDian are called from the request callbacks below.
 */
public class ZuiXinInfoActivity extends BaseActivity {


    /**
     * The list of option groups. For KEY_API "9" it starts hidden and appears once the monthly
     * income field has any text.
     */
    private MyListView rcl_info;

    /**
     * Adapter over shownList. Its item clicks both reveal the next group and record every
     * single-select and multi-select answer, so all answer state flows through it.
     */
    private NewInfoAdapter newInfoAdapter;
    private NewInfoBean newInfoBean;
    /**
     * tv_namecode gets its label from getcontent. tv_city shows the picked city and opens the
     * picker once getcity has installed a tap handler on it.
     */
    private TextView tv_city, tv_namecode, tv_tis, tv_submit, tv_xieyi, tv_zjly;
    private CheckBox cb_xieyi;
    /**
     * et_name accepts only CJK ideographs and is cut to six characters. et_namecode is capped at
     * 18 characters by each handled flow. et_yueshouru is read as monthly income only for KEY_API
     * "9".
     */
    private EditText et_name, et_namecode, et_zhimafen, et_yueshouru;
    /**
     * ll_gd becomes visible through isshowdetails. ll_xieyi is hidden in initView and never shown
     * again in this class.
     */
    private LinearLayout ll_xieyi, ll_gd;
    private RelativeLayout rl_zhimafen, rl_yueshouru;
    /**
     * alllist holds every option group for the active KEY_API. shownList is the subset shown so
     * far; groups are appended to it one at a time as the user answers.
     */
    private List<NewInfoBean> alllist, shownList;
    /**
     * One picker instance reused for every flow. Its data and confirm listener depend on KEY_API.
     * For the three flows that load cities over the network it is filled only after a successful
     * response, and until then tv_city has no tap handler.
     */
    private OptionsPickerView pvOptions;
    /**
     * Both the coarse and the fine permission; checkPermissions treats the pair as granted only
     * when every entry is granted.
     */
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private LocationManager locationManager;
    /**
     * Cached GPS fix read by location(). It is null when the device has no cached fix, and then
     * nothing is filled.
     */
    private Location location;
    /**
     * Request holder for KEY_API "1". The click handler and the picker set its city, province,
     * occupation, score and asset fields, and getinfo checks several of them. The actual request,
     * however, sends name, ID, citycode, zhimacode and othercode as separate arguments.
     */
    private ApiBody apiBody;
    /**
     * Code of the chosen KEY_API "1" district, or of the second-level entry when it has no
     * districts. It is set in that flow's picker listener and is required by getinfo.
     */
    private String citycode;
    /**
     * Value of the chosen item in the zhimaList group. The click handler writes it for every flow,
     * but only the KEY_API "1" submission reads it.
     */
    private String zhimacode;
    /**
     * Comma-joined copy of qita. It is reset to empty and rebuilt on every KEY_API "1" submit that
     * passes the checks.
     */
    private String othercode;
    /**
     * Holder for KEY_API "8". Its asset flags and xinyong start at "0" and toggle between "0" and
     * "1", so their non-empty checks in getinfo are met from the start.
     */
    private JiDaiBody jiDaiBody;
    /**
     * Holder for KEY_API "9". Its asset flags start at "0" and toggle between "0" and "1"; the
     * remaining fields must be picked or typed.
     */
    private Api7Body api7Body;
    /**
     * Holder for KEY_API "29". No field is preset, so the city, the score, both yes/no groups, the
     * amount and the term must all be chosen before getinfo posts.
     */
    private TianXiaFenQiBody tianXiaFenQiBody;
    /**
     * Latches for the three entries needed to show ll_gd. Each one is only ever set to true in
     * this class, so ll_gd stays visible once shown, even if the name or ID is shortened later.
     */
    private boolean isname = false, iscode = false, iscity = false;
    /**
     * Asset codes for KEY_API "1", plus the occupation code when it is not "0". Toggles add and
     * remove codes by value, with remove(Object) dropping one matching entry. getinfo joins the
     * list into othercode.
     */
    private List<String> qita = new ArrayList<>();
    /**
     * Asset codes for KEY_API "29". They are added and removed as asset items toggle, and getinfo
     * passes the list as the assets field.
     */
    private List<String> tianxiafenqi = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_zuixininfo;
    }

    @Override
    public void initView() {
        super.initView();

        rcl_info = findViewById(R.id.rcl_zuixininfo);
        tv_city = findViewById(R.id.tv_zuixininfo_city);
        tv_namecode = findViewById(R.id.tv_zuixininfo_namecode);
        tv_tis = findViewById(R.id.tv_zuixininfo_tis);
        cb_xieyi = findViewById(R.id.cb_zuixininfo);
        et_name = findViewById(R.id.et_zuixininfo_name);
        et_namecode = findViewById(R.id.et_zuixininfo_namecode);
        et_zhimafen = findViewById(R.id.et_zuixininfo_zhimafen);
        et_yueshouru = findViewById(R.id.et_zuixininfo_yeushouru);
        rl_zhimafen = findViewById(R.id.rl_zuixininfo_zhimafen);
        rl_yueshouru = findViewById(R.id.rl_zuixininfo_yueshouru);
        tv_submit = findViewById(R.id.tv_infozuihou_submit);
        tv_xieyi = findViewById(R.id.tv_zuixininfo_xieyi);
        ll_xieyi = findViewById(R.id.ll_zuixininfo_xieyi);
        ll_gd = findViewById(R.id.ll_zuixininfo_gd);
        tv_zjly = findViewById(R.id.tv_zuixininfo_zjly);

        // The agreement row is hidden and the option list starts visible; getcontent may hide the
        // list again for KEY_API "9".
        ll_xieyi.setVisibility(View.GONE);
        rcl_info.setVisibility(View.VISIBLE);
        // Filter applied to each edit as a whole. If any inserted character falls outside
        // U+4E00..U+9FA5, the entire insertion is replaced by an empty string; returning null
        // keeps the input as typed. Example: pasting two ideographs followed by a Latin letter
        // inserts nothing, while the two ideographs alone are kept.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    boolean isChinese = isChinese(source.charAt(i));
                    if (!isChinese) {
                        return "";
                    }
                }
                return null;
            }

            private boolean isChinese(char c) {
                // The bounds cover the CJK Unified Ideographs block up to U+9FA5. Digits, Latin
                // letters, spaces and punctuation all fall outside, so the filter refuses them.
                if (c >= 0x4E00 && c <= 0x9FA5) {
                    return true;
                }
                return false;
            }
        };
        //name只能输入中文字符
        et_name.setFilters(new InputFilter[]{filter});

        //是否显示详情页
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int strLength = s.length();
                // A name counts once it reaches two characters. The latch is not cleared if the
                // user later deletes back below two.
                if (strLength >= 2) {
                    isname = true;
                    isshowdetails();
                }
                // Names longer than six characters are cut to their first six. setText fires this
                // watcher again with a length of six, so the cut does not repeat. The cursor is
                // moved to the end because setText resets the selection.
                if (strLength>6){
                   s.subSequence(0,6);
                    et_name.setText(s.subSequence(0,6));
                    et_name.setSelection(et_name.getText().length());//将光标移至文字末尾
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_namecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int strLength = s.length();
                // Eighteen is the LengthFilter cap that getcontent sets for the handled flows, so
                // this fires when the ID field is full.
                if (strLength >= 18) {
                    iscode = true;
                    isshowdetails();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Presetting the asset flags and xinyong to "0" lets the KEY_API "8" checks in getinfo
        // pass when the user marks none of those items.
        jiDaiBody = new JiDaiBody();
        jiDaiBody.setGjj("0");
        jiDaiBody.setShebao("0");
        jiDaiBody.setCar("0");
        jiDaiBody.setHouse("0");
        jiDaiBody.setXinyong("0");

        // With the asset fields preset to "0", the matching KEY_API "1" checks in getinfo are
        // already met; only the city, occupation, score and at least one code in qita still need
        // input.
        apiBody = new ApiBody();
        apiBody.setAccumulation("0");
        apiBody.setSocialSecurity("0");
        apiBody.setCar("0");
        apiBody.setHouse("0");
        apiBody.setWhiteStripe("0");
        apiBody.setCreditCard("0");
        apiBody.setInsurance("0");

        // Same presets for KEY_API "9": the asset checks pass, and the typed and single-choice
        // fields still need input.
        api7Body = new Api7Body();
        api7Body.setReservedFunds("0");
        api7Body.setSocialSecurity("0");
        api7Body.setCar("0");
        api7Body.setHouse("0");
        api7Body.setCreditCard("0");
        api7Body.setInsurance("0");

        // No presets here, so each KEY_API "29" field starts null and fails its check until it is
        // set.
        tianXiaFenQiBody = new TianXiaFenQiBody();

        // getcontent must run before alllist.get(0) below, because it builds alllist. It does so
        // only for the four handled KEY_API values; for any other the form stays empty.
        getcontent();
        // The picker must exist before getcity runs. getcity fills it synchronously for KEY_API
        // "29" and from a network callback for the other flows.
        pvOptions = new OptionsPickerView(ZuiXinInfoActivity.this);
        getcity();

        shownList = new ArrayList<>();
        // With an unhandled KEY_API, alllist stays null and the list stays empty, so no group can
        // be answered and getinfo does nothing.
        if (alllist != null) {
            shownList.add(alllist.get(0));
        }
        // The adapter holds shownList itself, so groups that the click handler appends later
        // appear after notifyDataSetChanged.
        newInfoAdapter = new NewInfoAdapter(shownList);
        rcl_info.setAdapter(newInfoAdapter);


        // Each press re-runs getinfo. Only the first failing check's message is shown, so the user
        // fixes fields one at a time in that order.
        tv_submit.setOnClickListener(v -> {
            getinfo();
        });

    }

    /**
     * Shows ll_gd once the name, ID and city latches are all set. It is called from the name and
     * ID watchers, from every city picker listener and from location().
     */
    private void isshowdetails() {
        if (isname && iscode && iscity) {
            ll_gd.setVisibility(View.VISIBLE);
        }

    }

    //参数赋值
    private void getcontent() {
        // When the stored phone equals this fixed number, the name and ID are prefilled with
        // sample values. The sample name passes the ideograph filter, and both values trip their
        // watchers' latches.
        if (SettingUtil.getString("KEY_PHON").equals("13800000000")) {
            et_name.setText("张三");
            et_namecode.setText("110101199001011234");
        }
        // Each branch relabels the ID field, caps it at 18 characters and builds alllist in
        // display order. The first group is the only one shown at start, and answering a group
        // reveals the one after it. Item values are the codes the click handler later copies into
        // the request holders, matched by group name.
        if (SettingUtil.getString("KEY_API").equals("1")) {
            tv_namecode.setText("身份证号");
            et_namecode.setHint("请输入本人真实身份证号");
            et_namecode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

            alllist = new ArrayList<>();
            List<NewInfoBean.InfoBeanItem> zhimaList = new ArrayList<>();
            // Arguments are label, type and value. Type 0 draws the chip unselected, and the value
            // is what gets sent when the item is chosen.
            zhimaList.add(new NewInfoBean.InfoBeanItem("600-650分", 0, "504"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("650-700分", 0, "505"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("700分以上", 0, "506"));
            alllist.add(new NewInfoBean("芝麻分", zhimaList));
            List<NewInfoBean.InfoBeanItem> jobList = new ArrayList<>();
            // Occupation values here are "0" or "6". The click handler adds a non-"0" occupation
            // value to qita, so picking either of the last two items puts "6" among the codes sent
            // as othercode.
            jobList.add(new NewInfoBean.InfoBeanItem("自由职业", 0, "0"));
            jobList.add(new NewInfoBean.InfoBeanItem("上班族", 0, "0"));
            jobList.add(new NewInfoBean.InfoBeanItem("个体户", 0, "6"));
            jobList.add(new NewInfoBean.InfoBeanItem("企业主", 0, "6"));
            alllist.add(new NewInfoBean("职业", jobList));
            List<NewInfoBean.InfoBeanItem> assetList = new ArrayList<>();
            // The click handler toggles asset items by label and hard-codes the same codes as
            // these values. A new asset item therefore needs a matching branch there before it has
            // any effect beyond its chip colour.
            assetList.add(new NewInfoBean.InfoBeanItem("有公积金", 0, "3"));
            assetList.add(new NewInfoBean.InfoBeanItem("有社保", 0, "2"));
            assetList.add(new NewInfoBean.InfoBeanItem("有车产", 0, "4"));
            assetList.add(new NewInfoBean.InfoBeanItem("有房产", 0, "5"));
            assetList.add(new NewInfoBean.InfoBeanItem("有京东白条", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有信用卡", 0, "7"));
            assetList.add(new NewInfoBean.InfoBeanItem("有商业保单", 0, "9"));
            alllist.add(new NewInfoBean("资产(多选)", assetList));

        } else if (SettingUtil.getString("KEY_API").equals("8")) {
            tv_namecode.setText("身份证号");
            et_namecode.setHint("请输入本人真实身份证号");
            et_namecode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            alllist = new ArrayList<>();
            List<NewInfoBean.InfoBeanItem> zhimaList = new ArrayList<>();
            zhimaList.add(new NewInfoBean.InfoBeanItem("700分以上", 0, "1"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("650-700分", 0, "2"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("600-650分", 0, "3"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("600以下", 0, "4"));
            // This group is built with a three-argument constructor. The code in this class reads
            // only a group's name and item list.
            alllist.add(new NewInfoBean("芝麻分", zhimaList,1));

            List<NewInfoBean.InfoBeanItem> incomeList = new ArrayList<>();
            // Income values "1" and "2" reach jiDaiBody through setMonthIncome, which getinfo
            // requires for this flow.
            incomeList.add(new NewInfoBean.InfoBeanItem("5000以下", 0, "1"));
            incomeList.add(new NewInfoBean.InfoBeanItem("5000以上", 0, "2"));
            alllist.add(new NewInfoBean("月收入", incomeList));
            List<NewInfoBean.InfoBeanItem> jobList = new ArrayList<>();
            jobList.add(new NewInfoBean.InfoBeanItem("私营企业主", 0, "0"));
            jobList.add(new NewInfoBean.InfoBeanItem("公务员/国企", 0, "1"));
            jobList.add(new NewInfoBean.InfoBeanItem("上班族", 0, "2"));
            jobList.add(new NewInfoBean.InfoBeanItem("自由职业", 0, "3"));
            alllist.add(new NewInfoBean("职业", jobList));
            List<NewInfoBean.InfoBeanItem> assetList = new ArrayList<>();
            // All asset values are "1". The click handler sets jiDaiBody's flag for each label to
            // "1" or "0" directly and does not read these values; the 已逾期 item drives xinyong.
            assetList.add(new NewInfoBean.InfoBeanItem("有公积金", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有社保", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有车产", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有房产", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("已逾期", 0, "1"));
            alllist.add(new NewInfoBean("资产(多选)", assetList));
        } else if (SettingUtil.getString("KEY_API").equals("9")) {
            tv_namecode.setText("身份证号");
            et_namecode.setHint("请输入本人真实身份证号");
            et_namecode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // For this flow monthly income is typed rather than picked, so the income row is shown
            // and the option list is hidden until the field has text.
            rl_yueshouru.setVisibility(View.VISIBLE);
            rcl_info.setVisibility(View.GONE);
            et_yueshouru.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int strLength = s.length();
                    // Any one character reveals the list. Clearing the field afterwards does not
                    // hide it again.
                    if (strLength >= 1) {
                        rcl_info.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            alllist = new ArrayList<>();
            List<NewInfoBean.InfoBeanItem> zhimaList = new ArrayList<>();
            // The items are listed in a different order from their values, so the value, not the
            // position, decides what is sent.
            zhimaList.add(new NewInfoBean.InfoBeanItem("600以下", 0, "2"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("650-700分", 0, "4"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("600-650分", 0, "3"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("700分以上", 0, "5"));
            alllist.add(new NewInfoBean("芝麻分", zhimaList));


            List<NewInfoBean.InfoBeanItem> educationList = new ArrayList<>();
            educationList.add(new NewInfoBean.InfoBeanItem("高中/中专", 0, "0"));
            educationList.add(new NewInfoBean.InfoBeanItem("大专", 0, "1"));
            educationList.add(new NewInfoBean.InfoBeanItem("本科", 0, "2"));
            educationList.add(new NewInfoBean.InfoBeanItem("硕士", 0, "3"));
            educationList.add(new NewInfoBean.InfoBeanItem("博士", 0, "4"));
            alllist.add(new NewInfoBean("学历", educationList));

            List<NewInfoBean.InfoBeanItem> amountList = new ArrayList<>();
            // Amount labels and values are the same text, and they are sent as they are through
            // setLoanAmount.
            amountList.add(new NewInfoBean.InfoBeanItem("50000", 0, "50000"));
            amountList.add(new NewInfoBean.InfoBeanItem("100000", 0, "100000"));
            amountList.add(new NewInfoBean.InfoBeanItem("150000", 0, "150000"));
            amountList.add(new NewInfoBean.InfoBeanItem("200000", 0, "200000"));
            alllist.add(new NewInfoBean("贷款额度", amountList));
            List<NewInfoBean.InfoBeanItem> purposeList = new ArrayList<>();
            purposeList.add(new NewInfoBean.InfoBeanItem("装修", 0, "3"));
            purposeList.add(new NewInfoBean.InfoBeanItem("消费", 0, "5"));
            purposeList.add(new NewInfoBean.InfoBeanItem("其他", 0, "10"));
            alllist.add(new NewInfoBean("贷款用途", purposeList));
            List<NewInfoBean.InfoBeanItem> termList = new ArrayList<>();
            termList.add(new NewInfoBean.InfoBeanItem("6个月", 0, "3"));
            termList.add(new NewInfoBean.InfoBeanItem("12个月", 0, "5"));
            termList.add(new NewInfoBean.InfoBeanItem("36个月", 0, "7"));
            alllist.add(new NewInfoBean("贷款时间", termList));
            List<NewInfoBean.InfoBeanItem> jobList = new ArrayList<>();
            jobList.add(new NewInfoBean.InfoBeanItem("上班族", 0, "1"));
            jobList.add(new NewInfoBean.InfoBeanItem("个体户", 0, "2"));
            jobList.add(new NewInfoBean.InfoBeanItem("电商主", 0, "3"));
            jobList.add(new NewInfoBean.InfoBeanItem("自由职业", 0, "4"));
            jobList.add(new NewInfoBean.InfoBeanItem("企业主", 0, "5"));
            jobList.add(new NewInfoBean.InfoBeanItem("其他", 0, "6"));
            alllist.add(new NewInfoBean("职业", jobList));
            List<NewInfoBean.InfoBeanItem> assetList = new ArrayList<>();
            // All values are "1"; each label toggles its own api7Body flag between "1" and "0" in
            // the click handler.
            assetList.add(new NewInfoBean.InfoBeanItem("有房产", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有车产", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有公积金", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有社保", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有信用卡", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有商业保单", 0, "1"));
            alllist.add(new NewInfoBean("资产(多选)", assetList));
        } else if (SettingUtil.getString("KEY_API").equals("29")) {
            tv_namecode.setText("身份证号");
            et_namecode.setHint("请输入本人真实身份证号");
            et_namecode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            alllist = new ArrayList<>();
            List<NewInfoBean.InfoBeanItem> zhimaList = new ArrayList<>();
            // For this flow the score value is the range text itself, and it is written to
            // tianXiaFenQiBody through setCredit.
            zhimaList.add(new NewInfoBean.InfoBeanItem("600以下", 0, "600以下"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("650-700分", 0, "650-700"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("600-650分", 0, "600-650"));
            zhimaList.add(new NewInfoBean.InfoBeanItem("700分以上", 0, "700分以上"));
            alllist.add(new NewInfoBean("芝麻分", zhimaList));

            List<NewInfoBean.InfoBeanItem> huabeiList = new ArrayList<>();
            // The huabeiList and baitiaoList groups feed setAntCreditPay and setJdIous by group
            // name, so both must be answered before getinfo accepts the form.
            huabeiList.add(new NewInfoBean.InfoBeanItem("无", 0, "0"));
            huabeiList.add(new NewInfoBean.InfoBeanItem("有", 0, "1"));

            alllist.add(new NewInfoBean("花呗", huabeiList));
            List<NewInfoBean.InfoBeanItem> baitiaoList = new ArrayList<>();
            baitiaoList.add(new NewInfoBean.InfoBeanItem("无", 0, "0"));
            baitiaoList.add(new NewInfoBean.InfoBeanItem("有", 0, "1"));


            alllist.add(new NewInfoBean("京东白条", baitiaoList));

            List<NewInfoBean.InfoBeanItem> amountList = new ArrayList<>();
            amountList.add(new NewInfoBean.InfoBeanItem("50000", 0, "50000"));
            amountList.add(new NewInfoBean.InfoBeanItem("100000", 0, "100000"));
            amountList.add(new NewInfoBean.InfoBeanItem("200000", 0, "200000"));
            alllist.add(new NewInfoBean("贷款额度", amountList));

            List<NewInfoBean.InfoBeanItem> termList = new ArrayList<>();
            // Term values are the month counts as text, sent through setLoanPeriod.
            termList.add(new NewInfoBean.InfoBeanItem("3个月", 0, "3"));
            termList.add(new NewInfoBean.InfoBeanItem("6个月", 0, "6"));
            termList.add(new NewInfoBean.InfoBeanItem("12个月", 0, "12"));
            termList.add(new NewInfoBean.InfoBeanItem("24个月", 0, "24"));

            alllist.add(new NewInfoBean("贷款时间", termList));
            List<NewInfoBean.InfoBeanItem> assetList = new ArrayList<>();
            // These values match the codes the click handler adds to tianxiafenqi. For example,
            // selecting the 有房产 item and then the 有车产 item gives ["1","2"].
            assetList.add(new NewInfoBean.InfoBeanItem("有房产", 0, "1"));
            assetList.add(new NewInfoBean.InfoBeanItem("有车产", 0, "2"));
            assetList.add(new NewInfoBean.InfoBeanItem("有公积金", 0, "3"));
            assetList.add(new NewInfoBean.InfoBeanItem("有社保", 0, "4"));
            assetList.add(new NewInfoBean.InfoBeanItem("是企业主", 0, "6"));
            assetList.add(new NewInfoBean.InfoBeanItem("有商业保单", 0, "5"));

            alllist.add(new NewInfoBean("资产(多选)", assetList));
        }
    }

    //城市选择
    private void getcity() {
        // With no KEY_API stored, no picker data or tap handler is set, and tapping tv_city does
        // nothing.
        if (SettingUtil.getString("KEY_API") == null || SettingUtil.getString("KEY_API").isEmpty()) {

        } else {
            if (SettingUtil.getString("KEY_API").equals("1")) {
                // Three-level picker built from the response. The picker and tv_city's tap handler
                // are installed only when status is 1, so on an error or any other status the city
                // cannot be chosen.
                Api1HttpPost.cityTreeV1(new Api1HttpPost.Get<Api1CtiyBean>() {
                    @Override
                    public void error(Throwable throwable) {

                    }

                    @Override
                    public void success(Api1CtiyBean bean) {
                        if (bean.getStatus() == 1) {

                            //选项1
                            ArrayList<String> list1 = new ArrayList<>();
                            ArrayList<List<String>> list2 = new ArrayList<>();
                            ArrayList<List<List<String>>> quList = new ArrayList<>();

                            // Builds three parallel levels: list1 holds the top-level names, list2
                            // the second-level names for each top level, and quList the
                            // third-level names for each second-level entry. Indexes line up with
                            // bean.getData().
                            for (int i = 0; i < bean.getData().size(); i++) {
                                list1.add(bean.getData().get(i).getFull_name());
                                ArrayList<String> widgetList = new ArrayList<>();
                                ArrayList<List<String>> quxianList = new ArrayList<>();
                                for (int i1 = 0; i1 < bean.getData().get(i).getChild().size(); i1++) {
                                    widgetList.add(bean.getData().get(i).getChild().get(i1).getFull_name());
                                    ArrayList<String> quxianList1 = new ArrayList<>();
                                    ArrayList<String> wardList1 = new ArrayList<>();
                                    // A second-level entry with no children gets a single
                                    // empty-string entry, so the third column still has an index 0
                                    // to select. The listener then falls back to that entry's own
                                    // code.
                                    if (bean.getData().get(i).getChild().get(i1).getChild().size() == 0) {
                                        quxianList1.add("");
                                    } else {
                                        for (int i2 = 0; i2 < bean.getData().get(i).getChild().get(i1).getChild().size(); i2++) {
                                            wardList1.add(bean.getData().get(i).getChild().get(i1).getChild().get(i2).getFull_name());
                                        }
                                    }
                                    quxianList1.addAll(wardList1);
                                    quxianList.add(quxianList1);
                                }
                                list2.add(widgetList);
                                quList.add(quxianList);
                            }


                            pvOptions.setPicker(list1, list2, quList, true);
                            // 不循环滚动
                            pvOptions.setCyclic(false, false, false);
                            // 设置选中项
                            pvOptions.setSelectOptions(0, 0);
                            //监听确定选择按钮
                            pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String tx = list1.get(options1);
                                    String provinceid = list2.get(options1).get(options2);
                                    // quList keeps the empty placeholder, so quxianid is "" when
                                    // the chosen entry has no districts, and the displayed text
                                    // ends with a trailing comma.
                                    String quxianid = quList.get(options1).get(options2).get(options3);
                                    tv_city.setText(tx + "," + provinceid + "," + quxianid);

                                    // The code sent is taken from the third level, the district,
                                    // of the original response, or from the city when it has no
                                    // districts. It does not come from the display lists.
                                    Api1CtiyBean.DataDTO city = bean.getData().get(options1).getChild().get(options2);
                                    // If the chosen entry has districts, options3 picks the
                                    // district's code. If it has none, options3 is 0 on the
                                    // placeholder and the entry's own code is used instead. The
                                    // code always comes from the response objects, never from the
                                    // display strings.
                                    citycode = city.getChild().isEmpty() ? city.getCode() : city.getChild().get(options3).getCode();
                                    // Builds a province name that ends in 省. A name ending in 市
                                    // has every 市 replaced, so 某市 becomes 某省; a name ending in 省
                                    // is kept as it is; any other name gets 省 appended.
                                    if (tx.endsWith("市")) {
                                        tx = tx.replace("市", "省");
                                    } else if (tx.endsWith("市") || tx.endsWith("省")) {

                                    } else {
                                        tx += "省";
                                    }
                                    // apiBody gets the second-level name as the city and the
                                    // adjusted top-level name as the province; neither string is
                                    // passed to the request call in getinfo.
                                    apiBody.setCityName(provinceid);
                                    apiBody.setProvinceName(tx);
                                    iscity = true;
                                    isshowdetails();
                                }

                            });
                            // Tapping closes the soft keyboard before showing the picker. The same
                            // handler is repeated for each flow.
                            tv_city.setOnClickListener(v -> {
                                // 隐藏输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(
                                            getWindow().getDecorView().getWindowToken(), 0);
                                }
                                pvOptions.show();

                            });
                        }

                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("8")) {
                // Two-level picker built from the KEY_API "8" city list. It is installed only when
                // the response code is 200.
                JiDaiHttpPost.jidaiapigetCityList(new JiDaiHttpPost.Get<JiDaiCityBean>() {
                    @Override
                    public void error(Throwable throwable) {

                    }

                    @Override
                    public void success(JiDaiCityBean bean) {
                        if (bean.getCode() == 200) {

                            //选项1
                            ArrayList<String> list1 = new ArrayList<>();
                            ArrayList<List<String>> list2 = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                list1.add(bean.getData().get(i).getName());
                                ArrayList<String> widgetList = new ArrayList<>();
                                for (int i1 = 0; i1 < bean.getData().get(i).getCityList().size(); i1++) {
                                    widgetList.add(bean.getData().get(i).getCityList().get(i1).getName());
                                }
                                list2.add(widgetList);
                            }

                            pvOptions.setPicker(list1, list2, true);
                            Log.e("tagggg", list1.size() + "==" + list2.size());
                            // 不循环滚动
                            pvOptions.setCyclic(false, false, false);
                            // 设置选中项
                            pvOptions.setSelectOptions(0, 0);
                            //监听确定选择按钮
                            pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String pickerViewText = list1.get(options1);
                                    String ziText = list2.get(options1).get(options2);
                                    tv_city.setText(pickerViewText + "," + ziText);
                                    // The names themselves are stored, since this flow receives
                                    // the city and province as text. A later location() result
                                    // overwrites both.
                                    jiDaiBody.setCity(ziText);
                                    jiDaiBody.setProvince(pickerViewText);
                                    iscity = true;
                                    isshowdetails();
                                }

                            });
                            tv_city.setOnClickListener(v -> {
                                // 隐藏输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(
                                            getWindow().getDecorView().getWindowToken(), 0);
                                }
                                pvOptions.show();

                            });
                            // Once the picker is ready, this flow shows an explanation dialog.
                            // Only its right button records KEY_DINGWEI through SettingUtil and
                            // goes on to the permission request; the left button's handler does
                            // nothing.
                            SelectDialog selectDialog = new SelectDialog(ZuiXinInfoActivity.this);
                            selectDialog
                                    .setTitle("获取大概位置权限说明\n您当前正在申请互联网小额贷款，我们需要获取您的位置权限，贷款审核需要位置条件，您同意访问大概位置以便进行下步申请，如拒绝，可能导致申请不成功。请注意来电提示。勿向陌生人转账，谨防电信诈骗!")
                                    .setLeftVisible()
                                    .setRightTitle("去授权")
                                    .setListener(new SelectDialogListener() {
                                        @Override
                                        public void rightClick() {
                                            SettingUtil.putString("KEY_DINGWEI", "KEY_DINGWEI");
                                            applyPermission();

                                        }

                                        @Override
                                        public void leftClick() {
                                        }
                                    }).show();
                        }

                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("9")) {
                // Two-level picker built from the KEY_API "9" city list. It is installed only when
                // the response code is 200.
                Api7HttpPost.getCityList(new Api7HttpPost.Get<SRCityBean>() {
                    @Override
                    public void error(Throwable throwable) {

                    }

                    @Override
                    public void success(SRCityBean bean) {
                        if (bean.getCode() == 200) {
                            //选项1
                            ArrayList<String> list1 = new ArrayList<>();
                            ArrayList<List<String>> list2 = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                list1.add(bean.getData().get(i).getTitle());
                                ArrayList<String> widgetList = new ArrayList<>();
                                for (int i1 = 0; i1 < bean.getData().get(i).getChildren().size(); i1++) {
                                    widgetList.add(bean.getData().get(i).getChildren().get(i1).getTitle());
                                }
                                list2.add(widgetList);
                            }
                            pvOptions.setPicker(list1, list2, true);
                            // 不循环滚动
                            pvOptions.setCyclic(false, false, false);
                            // 设置选中项
                            pvOptions.setSelectOptions(0, 0);
                            //监听确定选择按钮
                            pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    String pickerViewText = list1.get(options1);
                                    String ziText = list2.get(options1).get(options2);
                                    tv_city.setText(pickerViewText + "," + ziText);
                                    // Both the city name and its value from the response are
                                    // stored; getinfo checks only the code.
                                    api7Body.setCityOfWork(ziText);
                                    api7Body.setCityOfWorkCode(bean.getData().get(options1).getChildren().get(options2).getValue());
                                    iscity = true;
                                    isshowdetails();
                                }

                            });
                            tv_city.setOnClickListener(v -> {
                                // 隐藏输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(
                                            getWindow().getDecorView().getWindowToken(), 0);
                                }
                                pvOptions.show();

                            });
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("29")) {
                // Reads the bundled province JSON through GetJsonDataUtil and parses it with Gson
                // on the calling thread, so this flow's picker and tap handler are ready before
                // initView returns.
                String province = new GetJsonDataUtil().getJson(ZuiXinInfoActivity.this, "province");

                ArrayList<NewCityBean> provinceList = new ArrayList<>();
                provinceList = new Gson().fromJson(province, new TypeToken<List<NewCityBean>>() {
                }.getType());

                //选项1
                ArrayList<String> provinceBeanList = new ArrayList<>();
                ArrayList<List<String>> cityList = new ArrayList<>();
                for (int i = 0; i < provinceList.size(); i++) {
                    provinceBeanList.add(provinceList.get(i).getName());
                    ArrayList<String> item = new ArrayList<>();
                    for (int i1 = 0; i1 < provinceList.get(i).getCityList().size(); i1++) {
                        item.add(provinceList.get(i).getCityList().get(i1).getName());
                    }
                    cityList.add(item);
                }

                pvOptions.setPicker(provinceBeanList, cityList, true);
                // 不循环滚动
                pvOptions.setCyclic(false, false, false);
                // 设置选中项
                pvOptions.setSelectOptions(0, 0);
                //监听确定选择按钮
                pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String pickerViewText = provinceBeanList.get(options1);
                        String ziText = cityList.get(options1).get(options2);
                        // Province and city are joined with a space, and the displayed text itself
                        // becomes gpsCityName; that value is what getinfo checks for this flow.
                        tv_city.setText(pickerViewText + " " + ziText);
                        tianXiaFenQiBody.setGpsCityName(tv_city.getText().toString());
                        iscity = true;
                        isshowdetails();
                    }

                });
                tv_city.setOnClickListener(v -> {
                    // 隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                getWindow().getDecorView().getWindowToken(), 0);
                    }
                    pvOptions.show();

                });
            }

        }

    }


    /**
     * Reads KEY_API again and runs that flow's branch. Required fields are checked in a fixed
     * order, and the first missing one shows a toast and stops. Otherwise the request is posted,
     * with the loading indicator shown until its callbacks end.
     */
    private void getinfo() {
        if (SettingUtil.getString("KEY_API") == null || SettingUtil.getString("KEY_API").isEmpty()) {

        } else {
            if (SettingUtil.getString("KEY_API").equals("1")) {
                // Name and ID only need to be non-empty here. Their content and length are
                // governed by the input filters, not checked again.
                if (et_name.getText().toString().isEmpty()) {
                    showToast("请填写您的姓名");
                    return;
                } else if (et_namecode.getText().toString().isEmpty()) {
                    showToast("请填写您的身份证号");
                    return;
                } else if (citycode == null || citycode.isEmpty()) {
                    showToast("请选择您的工作城市");
                    return;
                } else if (apiBody.getOccupation() == null || apiBody.getOccupation().isEmpty()) {
                    showToast("请选择您的职业");
                    return;
                } else if (zhimacode == null || zhimacode.isEmpty()) {
                    showToast("请选择您的芝麻分");
                    return;
                } else if (apiBody.getAccumulation() == null || apiBody.getAccumulation().isEmpty()) {
                    showToast("请选择您的公积金缴纳情况");
                    return;
                } else if (apiBody.getSocialSecurity() == null || apiBody.getSocialSecurity().isEmpty()) {
                    showToast("请选择您的社保缴纳情况");
                    return;
                } else if (apiBody.getCar() == null || apiBody.getCar().isEmpty()) {
                    showToast("请选择您的车产");
                    return;
                } else if (apiBody.getHouse() == null || apiBody.getHouse().isEmpty()) {
                    showToast("请选择您的房产");
                    return;
                } else if (apiBody.getWhiteStripe() == null || apiBody.getWhiteStripe().isEmpty()) {
                    showToast("请选择您的京东白条");
                    return;
                } else if (apiBody.getWhiteStripe() == null || apiBody.getWhiteStripe().isEmpty()) {
                    showToast("请选择您的京东白条");
                    return;
                } else if (apiBody.getCreditCard() == null || apiBody.getCreditCard().isEmpty()) {
                    showToast("请选择您的信用卡");
                    return;
                } else if (apiBody.getInsurance() == null || apiBody.getInsurance().isEmpty()) {
                    showToast("请选择您的商业保险");
                    return;
                }

                // qita holds the selected asset codes and, when the occupation value is not "0",
                // that value too. An empty list stops the submission with a toast.
                othercode = "";
                if (qita == null || qita.size() == 0) {
                    showToast("资产（多选）最少选两项！");
                    return;
                }
                // Joins the codes with commas and no trailing comma. ["3","6"] gives "3," after
                // the first pass and "3,6" after the last. A single ["5"] goes straight to the
                // last-element branch and gives "5".
                for (int i = 0; i < qita.size(); i++) {
                    if (i != qita.size() - 1) {
                        if (othercode == null || othercode.isEmpty()) {
                            othercode = (qita.get(i) + ",");
                        } else {
                            othercode += (qita.get(i) + ",");
                        }
                    } else {
                        othercode += qita.get(i);
                    }

                }
                showBaseLoading();
                // Sends the raw name and ID, citycode, zhimacode and othercode; apiBody is not
                // passed to this call.
                Api1HttpPost.setinfo(et_name.getText().toString(), et_namecode.getText().toString(), citycode, zhimacode, othercode, new Api1HttpPost.Get<ApiProductBean>() {

                    @Override
                    public void error(Throwable throwable) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(ApiProductBean bean) {
                        hideBaseLoading();
                        // Status 1 means the call succeeded. With no matched product, or a product
                        // without a name, the empty-result screen opens with type 2. Otherwise the
                        // whole data object is serialized to JSON for ApiProductActivity.
                        if (bean.getStatus() == 1) {
                            if (bean.getData().getMatch_info().getProduct_info() == null || bean.getData().getMatch_info().getProduct_info().getName() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("product", new Gson().toJson(bean.getData()));
                                startActivity(ApiProductActivity.class, bundle);
                            }
                            MainDian("table");
                        } else {
                            showToast(bean.getInfo());
                        }
                    }
                });

            } else if (SettingUtil.getString("KEY_API").equals("8")) {
                if (et_name.getText().toString().isEmpty()) {
                    showToast("请填写您的姓名");
                    return;
                } else if (et_namecode.getText().toString().isEmpty()) {
                    showToast("请填写您的身份证号");
                    return;
                } else if (jiDaiBody.getCity() == null || jiDaiBody.getCity().isEmpty()) {
                    showToast("请选择您的工作城市");
                    return;
                } else if (jiDaiBody.getXinyong() == null || jiDaiBody.getXinyong().isEmpty()) {
                    showToast("请选择您的信用情况");
                    return;
                } else if (jiDaiBody.getOccupation() == null || jiDaiBody.getOccupation().isEmpty()) {
                    showToast("请选择您的职业");
                    return;
                } else if (jiDaiBody.getZhima() == null || jiDaiBody.getZhima().isEmpty()) {
                    showToast("请选择您的芝麻分");
                    return;
                } else if (jiDaiBody.getGjj() == null || jiDaiBody.getGjj().isEmpty()) {
                    showToast("请选择您的公积金缴纳情况");
                    return;
                } else if (jiDaiBody.getShebao() == null || jiDaiBody.getShebao().isEmpty()) {
                    showToast("请选择您的社保缴纳情况");
                    return;
                } else if (jiDaiBody.getCar() == null || jiDaiBody.getCar().isEmpty()) {
                    showToast("请选择您的车产");
                    return;
                } else if (jiDaiBody.getHouse() == null || jiDaiBody.getHouse().isEmpty()) {
                    showToast("请选择您的房产");
                    return;
                } else if (jiDaiBody.getMonthIncome() == null || jiDaiBody.getMonthIncome().isEmpty()) {
                    showToast("请选择您的月收入");
                    return;
                }
                // Name and ID are copied into jiDaiBody only after every check passes.
                jiDaiBody.setName(et_name.getText().toString());
                jiDaiBody.setIdNum(et_namecode.getText().toString());

                showBaseLoading();
                // Two chained calls: the profile update, then, on code 200, the institution list.
                // The loading indicator stays up across both and is hidden on the error and
                // non-success branches.
                JiDaiHttpPost.jidaiapiupdateUserInfo(jiDaiBody, new JiDaiHttpPost.Get<BaseBean<LoginBean>>() {


                    @Override
                    public void error(Throwable throwable) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        if (bean.getCode() == 200) {
                            MainDian("table");
                            JiDaiHttpPost.jidaiapigetjg(new JiDaiHttpPost.Get<JiGouListBean>() {
                                @Override
                                public void error(Throwable throwable) {
                                    hideBaseLoading();
                                }

                                @Override
                                public void success(JiGouListBean bean) {
                                    if (bean.getCode() == 200) {
                                        hideBaseLoading();


                                        // A missing or empty list opens the empty-result screen.
                                        // Otherwise only the first institution, as a one-element
                                        // JSON array, is passed to ProductListActivity.
                                        if (bean.getData() == null || bean.getData() == null || bean.getData().size() == 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("json", "");
                                            bundle.putInt("type", 2);
                                            startActivity(ProductSuccessActivity.class, bundle);

                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("json", new Gson().toJson(bean.getData().subList(0, 1)));
                                            startActivity(ProductListActivity.class, bundle);

                                        }
                                    } else if (bean.getCode() == 401) {
                                        Intent intent = new Intent(ZuiXinInfoActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        showToast(bean.getMsg());
                                        hideBaseLoading();
                                    }
                                }
                            });
                        } else {
                            showToast(bean.getMsg());
                            hideBaseLoading();
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("9")) {
                if (et_name.getText().toString().isEmpty()) {
                    showToast("请填写您的姓名");
                    return;
                } else if (et_namecode.getText().toString().isEmpty()) {
                    showToast("请填写您的身份证号");
                    return;
                } else if (api7Body.getCityOfWorkCode() == null || api7Body.getCityOfWorkCode().isEmpty()) {
                    showToast("请选择您的工作城市");
                    return;
                } else if (et_yueshouru.getText().toString().isEmpty()) {
                    showToast("请填写您的月收入");
                    return;
                } else if (api7Body.getZhima() == null || api7Body.getZhima().isEmpty()) {
                    showToast("请选择您的芝麻分");
                    return;
                } else if (api7Body.getEducation() == null || api7Body.getEducation().isEmpty()) {
                    showToast("请选择您的学历");
                    return;
                } else if (api7Body.getLoanAmount() == null || api7Body.getLoanAmount().isEmpty()) {
                    showToast("请选择您的贷款额度");
                    return;
                } else if (api7Body.getLoanUse() == null || api7Body.getLoanUse().isEmpty()) {
                    showToast("请选择您的贷款用途");
                    return;
                } else if (api7Body.getLoanLimit() == null || api7Body.getLoanLimit().isEmpty()) {
                    showToast("请选择您的贷款时间");
                    return;
                } else if (api7Body.getProfession() == null || api7Body.getProfession().isEmpty()) {
                    showToast("请选择您的职业");
                    return;
                } else if (api7Body.getReservedFunds() == null || api7Body.getReservedFunds().isEmpty()) {
                    showToast("请选择您的公积金缴纳情况");
                    return;
                } else if (api7Body.getSocialSecurity() == null || api7Body.getSocialSecurity().isEmpty()) {
                    showToast("请选择您的社保缴纳情况");
                    return;
                } else if (api7Body.getCar() == null || api7Body.getCar().isEmpty()) {
                    showToast("请选择您的车产");
                    return;
                } else if (api7Body.getCreditCard() == null || api7Body.getCreditCard().isEmpty()) {
                    showToast("请选择您是否拥有信用卡");
                    return;
                } else if (api7Body.getHouse() == null || api7Body.getHouse().isEmpty()) {
                    showToast("请选择您的房产");
                    return;
                } else if (api7Body.getInsurance() == null || api7Body.getInsurance().isEmpty()) {
                    showToast("请选择您是否拥有商业保险");
                    return;
                }

                // Typed values are copied into api7Body only after validation passes.
                api7Body.setName(et_name.getText().toString());
                api7Body.setIdCardNo(et_namecode.getText().toString());
                api7Body.setRevenue(et_yueshouru.getText().toString());
                showBaseLoading();
                Api7HttpPost.info(api7Body, new Api7HttpPost.Get<BaseBean<LoginBean>>() {


                    @Override
                    public void error(Throwable throwable) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        if (bean.getCode() == 200) {
                            MainDian("table");
                            // The second call fetches products after the info post succeeds. A
                            // null data object or an empty product list opens the empty-result
                            // screen; otherwise the product list goes to ApiProductActivity as
                            // JSON.
                            Api7HttpPost.into(new Api7HttpPost.Get<BaseBean<SRProductBean>>() {
                                @Override
                                public void error(Throwable throwable) {
                                    hideBaseLoading();
                                }

                                @Override
                                public void success(BaseBean<SRProductBean> bean) {
                                    if (bean.getCode() == 200) {
                                        hideBaseLoading();

                                        if (bean.getData() == null || bean.getData().getProducts().size() == 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("json", "");
                                            bundle.putInt("type", 2);
                                            startActivity(ProductSuccessActivity.class, bundle);

                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("product", new Gson().toJson(bean.getData().getProducts()));
                                            startActivity(ApiProductActivity.class, bundle);

                                        }
                                    } else if (bean.getCode() == 401) {
                                        Intent intent = new Intent(ZuiXinInfoActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else {
                                        showToast(bean.getMessage());
                                        hideBaseLoading();
                                    }
                                }
                            });
                        } else {
                            showToast(bean.getMessage());
                            hideBaseLoading();
                        }
                    }
                });


            } else if (SettingUtil.getString("KEY_API").equals("29")) {
                if (et_name.getText().toString().isEmpty()) {
                    showToast("请填写您的姓名");
                    return;
                } else if (et_namecode.getText().toString().isEmpty()) {
                    showToast("请填写您的身份证号");
                    return;
                } else if (tianXiaFenQiBody.getGpsCityName() == null || tianXiaFenQiBody.getGpsCityName().isEmpty()) {
                    showToast("请选择您的工作城市");
                    return;
                } else if (tianXiaFenQiBody.getCredit() == null || tianXiaFenQiBody.getCredit().isEmpty()) {
                    showToast("请选择您的芝麻分");
                    return;
                } else if (tianXiaFenQiBody.getJdIous() == null || tianXiaFenQiBody.getJdIous().isEmpty()) {
                    showToast("请选择您是否有京东白条");
                    return;
                } else if (tianXiaFenQiBody.getAntCreditPay() == null || tianXiaFenQiBody.getAntCreditPay().isEmpty()) {
                    showToast("请选择您是否有花呗");
                    return;
                } else if (tianXiaFenQiBody.getLoanAmount() == null || tianXiaFenQiBody.getLoanAmount().isEmpty()) {
                    showToast("请选择您的贷款额度");
                    return;
                } else if (tianXiaFenQiBody.getLoanPeriod() == null || tianXiaFenQiBody.getLoanPeriod().isEmpty()) {
                    showToast("请选择您的贷款时间");
                    return;
                }

                // Name and ID are encrypted with RsaUtils and stripped of line breaks, so each
                // value is a single line. Any exception here is rethrown unchecked and propagates
                // out of the click handler.
                try {
                    tianXiaFenQiBody.setRealName(RsaUtils.encrypt(et_name.getText().toString()).replace("\n", ""));
                    tianXiaFenQiBody.setIdCard(RsaUtils.encrypt(et_namecode.getText().toString()).replace("\n", ""));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                // This check runs after encryption and requires at least one code in tianxiafenqi.
                if (tianxiafenqi == null || tianxiafenqi.size() == 0) {
                    showToast("资产（多选）最少选两项！");
                    return;
                }
                tianXiaFenQiBody.setAssets(tianxiafenqi);


                showBaseLoading();
                TianXiaFenQiHttpPost.info(tianXiaFenQiBody, new TianXiaFenQiHttpPost.Get<TianXiaFenQiProductBean>() {
                    @Override
                    public void error(Throwable throwable) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(TianXiaFenQiProductBean bean) {
                        if (bean.getCode() == 200) {
                            MainDian("table");
                            // A null productId means no match. Otherwise the full response bean,
                            // not just its data, is serialized for ApiProductActivity.
                            if (bean.getData().getProductId() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("product", new Gson().toJson(
                                        bean
                                ));
                                startActivity(ApiProductActivity.class, bundle);

                            }
                        } else {
                            showToast(bean.getMsg());
                            hideBaseLoading();
                        }
                    }


                });


            }
        }

    }


    //list的adapter
    class NewInfoAdapter extends BaseAdapter {
        /**
         * Built over shownList, so the list shown grows as the click handler appends groups to it.
         */
        private List<NewInfoBean> list;

        public NewInfoAdapter(List<NewInfoBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds one group. A fresh InfoItemAdapter is created on every bind over the group's
         * items, so selection lives in each item's type field and survives rebinding, not in the
         * views. The suffix label is shown only for the multi-select group.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ZuiXinInfoActivity.this).inflate(R.layout.adapter_zuixininfo, viewGroup, false);
                holder.gridView = view.findViewById(R.id.gv_zuixininfo_adapter);
                holder.tv_name = view.findViewById(R.id.tv_zuixininfo_adapter_name);
                holder.tv_houzui = view.findViewById(R.id.tv_zuixininfo_adapter_houzi);
                holder.ll_view = view.findViewById(R.id.ll_zuixininfo_adapter);
                view.setTag(holder); //绑定ViewHolder对象
            } else {
                holder = (ViewHolder) view.getTag(); //取出ViewHolder对象
            }

            holder.tv_name.setText(list.get(i).getName());
            InfoItemAdapter infoItemAdapter = new InfoItemAdapter(list.get(i).getList(), i);
            holder.gridView.setAdapter(infoItemAdapter);

            if (list.get(i).getName().equals("资产(多选)")) {
                holder.tv_houzui.setVisibility(View.VISIBLE);
            } else {
                holder.tv_houzui.setVisibility(View.GONE);
            }
            // The listener captures the group position i and this bind's grid adapter.
            // notifyDataSetChanged at the end rebinds every row and replaces both.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    // Reveals the next group: if i is not the last group and not every group is
                    // shown yet, alllist[i+1] is appended unless a group with that name is already
                    // in shownList. Example with four groups: answering group 0 appends group 1,
                    // answering group 0 again finds group 1 by name and adds nothing. A tap never
                    // skips ahead by more than one group.
                    if (i < alllist.size() - 1 && shownList.size() < alllist.size()) {
                        int sameNameCount = 0;
                        for (int i2 = 0; i2 < shownList.size(); i2++) {
                            if (shownList.get(i2).getName().equals(alllist.get(i + 1).getName())) {
                                sameNameCount++;
                            }
                        }
                        if (sameNameCount == 0) {
                            shownList.add(alllist.get(i + 1));
                        }
                    }

                    // In the multi-select group the tapped item is toggled. Type 1 becomes 0 and
                    // its codes are withdrawn; type 0 becomes 1 and its codes are applied. Other
                    // items keep their state.
                    if (list.get(i).getName().equals("资产(多选)")) {
                        for (int i1 = 0; i1 < list.get(i).getList().size(); i1++) {
                            if (pos == i1) {
                                if (list.get(i).getList().get(i1).getType() == 1) {
                                    // Codes depend on KEY_API and are chosen by label. A label
                                    // with no branch for the active flow changes only the item's
                                    // type.
                                    if (SettingUtil.getString("KEY_API").equals("1")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            // remove(Object) drops one matching code, balancing
                                            // the single add made when the item was selected.
                                            qita.remove("3");
                                            apiBody.setAccumulation("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            apiBody.setSocialSecurity("0");
                                            qita.remove("2");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            apiBody.setCar("0");
                                            qita.remove("4");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            apiBody.setHouse("0");
                                            qita.remove("5");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有京东白条")) {
                                            apiBody.setWhiteStripe("0");
                                            qita.remove("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有信用卡")) {
                                            apiBody.setCreditCard("0");
                                            qita.remove("7");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            apiBody.setInsurance("0");
                                            qita.remove("9");
                                        } else {

                                        }
                                    } else if (SettingUtil.getString("KEY_API").equals("8")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            jiDaiBody.setGjj("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            jiDaiBody.setShebao("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            jiDaiBody.setCar("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            jiDaiBody.setHouse("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("已逾期")) {
                                            jiDaiBody.setXinyong("0");
                                        } else {

                                        }
                                    } else if (SettingUtil.getString("KEY_API").equals("9")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            api7Body.setReservedFunds("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            api7Body.setSocialSecurity("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            api7Body.setCar("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            api7Body.setHouse("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有信用卡")) {
                                            api7Body.setCreditCard("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            api7Body.setInsurance("0");
                                        } else {

                                        }
                                    } else if (SettingUtil.getString("KEY_API").equals("29")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            tianxiafenqi.remove("3");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            tianxiafenqi.remove("4");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            tianxiafenqi.remove("2");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            tianxiafenqi.remove("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有京东白条")) {
                                            tianXiaFenQiBody.setJdIous("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有花呗")) {
                                            tianXiaFenQiBody.setAntCreditPay("0");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            tianxiafenqi.remove("5");
                                        } else if (list.get(i).getList().get(i1).getName().equals("是企业主")) {
                                            tianxiafenqi.remove("6");
                                        } else {

                                        }
                                    } else {

                                    }

                                    // Type 0 draws the chip unselected on the next bind.
                                    list.get(i).getList().get(i1).setType(0);

                                } else {
                                    // Selecting an item writes the flow's code for that label:
                                    // KEY_API "1" sets the apiBody field and adds the code to
                                    // qita, "8" and "9" set the flag to "1", and "29" adds the
                                    // code to tianxiafenqi.
                                    if (SettingUtil.getString("KEY_API").equals("1")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            apiBody.setAccumulation("3");
                                            qita.add("3");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            apiBody.setSocialSecurity("2");
                                            qita.add("2");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            apiBody.setCar("4");
                                            qita.add("4");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            apiBody.setHouse("5");
                                            qita.add("5");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有京东白条")) {
                                            apiBody.setWhiteStripe("1");
                                            qita.add("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有信用卡")) {
                                            apiBody.setCreditCard("7");
                                            qita.add("7");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            apiBody.setInsurance("9");
                                            qita.add("9");
                                        } else {

                                        }
                                    } else if (SettingUtil.getString("KEY_API").equals("8")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            jiDaiBody.setGjj("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            jiDaiBody.setShebao("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            jiDaiBody.setCar("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            jiDaiBody.setHouse("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("已逾期")) {
                                            jiDaiBody.setXinyong("1");
                                        } else {

                                        }
                                    } else if (SettingUtil.getString("KEY_API").equals("9")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            api7Body.setReservedFunds("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            api7Body.setSocialSecurity("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            api7Body.setCar("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            api7Body.setHouse("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有信用卡")) {
                                            api7Body.setCreditCard("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            api7Body.setInsurance("1");
                                        } else {

                                        }
                                    }else if (SettingUtil.getString("KEY_API").equals("29")) {
                                        if (list.get(i).getList().get(i1).getName().equals("有公积金")) {
                                            tianxiafenqi.add("3");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有社保")) {
                                            tianxiafenqi.add("4");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有车产")) {
                                            tianxiafenqi.add("2");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有房产")) {
                                            tianxiafenqi.add("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有京东白条")) {
                                            tianXiaFenQiBody.setJdIous("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有花呗")) {
                                            tianXiaFenQiBody.setAntCreditPay("1");
                                        } else if (list.get(i).getList().get(i1).getName().equals("有商业保单")) {
                                            tianxiafenqi.add("5");
                                        } else if (list.get(i).getList().get(i1).getName().equals("是企业主")) {
                                            tianxiafenqi.add("6");
                                        } else {

                                        }
                                    } else {

                                    }
                                    list.get(i).getList().get(i1).setType(1);
                                }

                            } else {

                            }
                        }
                    } else {
                        // Single-select: the tapped item becomes type 1 and every other item in
                        // the group becomes type 0, so only one chip shows as chosen.
                        for (int i1 = 0; i1 < list.get(i).getList().size(); i1++) {
                            if (pos == i1) {
                                list.get(i).getList().get(i1).setType(1);
                            } else {
                                list.get(i).getList().get(i1).setType(0);
                            }
                        }
                    }
                    // Routes the chosen value by group name into every holder that has the
                    // matching field, whatever the active flow; getinfo later reads only the
                    // active flow's state.
                    if (list.get(i).getName().equals("职业")) {
                        jiDaiBody.setOccupation(list.get(i).getList().get(pos).getValue());

                        // With KEY_API "1", whose occupation values are only "0" and "6", qita
                        // holds "6" at most once. Picking an item valued "6" adds it, picking one
                        // again adds nothing, and picking one valued "0" removes it.
                        if (!list.get(i).getList().get(pos).getValue().equals("0")) {
                            if (!qita.contains("6")) {
                                qita.add(list.get(i).getList().get(pos).getValue());
                            }
                        } else {
                            qita.remove("6");
                        }
                        apiBody.setOccupation(list.get(i).getList().get(pos).getValue());
                        api7Body.setProfession(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("芝麻分")) {
                        // The chosen item's label is also stored through SettingUtil under
                        // KEY_ZHIMAFEN, while the value goes to each holder and to zhimacode.
                        SettingUtil.putString("KEY_ZHIMAFEN", list.get(i).getList().get(pos).getName());
                        jiDaiBody.setZhima(list.get(i).getList().get(pos).getValue());
                        zhimacode = list.get(i).getList().get(pos).getValue();
                        apiBody.setNewSesameSeed(list.get(i).getList().get(pos).getValue());
                        api7Body.setZhima(list.get(i).getList().get(pos).getValue());
                        tianXiaFenQiBody.setCredit(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("月收入")) {
                        jiDaiBody.setMonthIncome(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("学历")) {
                        api7Body.setEducation(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("贷款额度")) {
                        api7Body.setLoanAmount(list.get(i).getList().get(pos).getValue());
                        tianXiaFenQiBody.setLoanAmount(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("贷款用途")) {
                        api7Body.setLoanUse(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("贷款时间")) {
                        api7Body.setLoanLimit(list.get(i).getList().get(pos).getValue());
                        tianXiaFenQiBody.setLoanPeriod(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("花呗")) {
                        tianXiaFenQiBody.setAntCreditPay(list.get(i).getList().get(pos).getValue());
                    } else if (list.get(i).getName().equals("京东白条")) {
                        tianXiaFenQiBody.setJdIous(list.get(i).getList().get(pos).getValue());
                    }
                    // Both calls are needed: the grid's repaints the chip states, and the outer
                    // one rebinds the rows and shows any group appended above.
                    infoItemAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });
            return view;

        }

        class ViewHolder {
            MyGridView gridView;
            TextView tv_name, tv_houzui;
            LinearLayout ll_view;
        }
    }

    //grid的adapter
    class InfoItemAdapter extends BaseAdapter {
        /**
         * Items of one group, shared with the NewInfoBean in shownList, so type changes made by
         * the click handler show up here on the next bind.
         */
        private List<NewInfoBean.InfoBeanItem> list;
        private int index;

        public InfoItemAdapter(List<NewInfoBean.InfoBeanItem> list, int index) {
            this.list = list;
            this.index = index;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ZuiXinInfoActivity.this).inflate(R.layout.adapter_zuixininfo_item, parent, false);
                holder.tv_name = view.findViewById(R.id.tv_zuixininfo_item_adapter_name);
                view.setTag(holder); //绑定ViewHolder对象
            } else {
                holder = (ViewHolder) view.getTag(); //取出ViewHolder对象
            }
            NewInfoBean.InfoBeanItem infoBeanItem = list.get(i);
            holder.tv_name.setText(infoBeanItem.getName());
            // Type 1 draws the selected background with white text; any other type draws the
            // normal background with black text.
            if (infoBeanItem.getType() == 1) {
                holder.tv_name.setBackgroundResource(R.mipmap.zuixin_xll);
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.tv_name.setBackgroundResource(R.mipmap.zuixin_xlh);
                holder.tv_name.setTextColor(getResources().getColor(R.color.black));
            }

            return view;

        }

        class ViewHolder {
            TextView tv_name;
            MyGridView gv_item;
        }
    }


    /**
     * Returns 1 as soon as any permission is missing and 0 when every one is granted; an empty
     * array returns 0.
     */
    private int checkPermissions(String[] permissions) {
        for (String string : permissions) {
            if (ContextCompat.checkSelfPermission(this, string) != PackageManager.PERMISSION_GRANTED) {
                //表示没有授权

                return 1;
            }
        }
        return 0;
    }

    /**
     * Requests the missing permissions with code 10000, or reads the location at once when both
     * are already granted.
     */
    private void applyPermission() {
        if (checkPermissions(locationPermissions) == 1) {
            ActivityCompat.requestPermissions(this, locationPermissions, 10000);
        } else {
            location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the actual grant state rather than reading grantResults. If either permission
        // is still missing nothing happens, and the city is left to the picker.
        if (requestCode == 10000) {
            if (checkPermissions(locationPermissions) == 1) {
            } else {
                location();
            }
        }
    }

    private void location() {
        // 获取地理位置管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // Returns early only when neither location permission is granted; callers reach this point
        // after checking that both are.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses only the cached GPS fix and requests no fresh location. Without a cached fix the
        // method ends with no changes.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            Geocoder geocoder = new Geocoder(this);

            List<Address> addresses = null;
            try {
                // Reverse-geocodes to at most one address. An IOException is printed and leaves
                // addresses null, which skips the update below.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //addresses中存储着geocoder根据地址解析的一些地址信息列表
            if (addresses == null || addresses.size() == 0) {

            } else {
                Address address1 = addresses.get(0);
                int index = address1.getMaxAddressLineIndex();
                // The admin area becomes the province and the locality the city, shown as
                // "province,city". Both are written only to jiDaiBody, the KEY_API "8" holder, and
                // the city latch is set.
                String sheng = address1.getAdminArea();
                String shi = address1.getLocality();
                tv_city.setText(sheng + "," + shi);
                jiDaiBody.setCity(shi);
                jiDaiBody.setProvince(sheng);
                iscity = true;
                isshowdetails();

                if (index >= 2) {
                    address1.getAddressLine(0);
                    address1.getAddressLine(1);
                } else {
                    address1.getAddressLine(0);
                }
            }


        }

    }



}
