/*
 * Builds a centred, full-width prompt dialog from the hind_dialog layout, with a title, a content
 * text and two text buttons. The constructor looks up the four views once. After that, each fluent
 * setter can restyle them and return the same dialog, so calls can be chained before show. Tapping
 * either button first dismisses the dialog, then calls the matching method of the one registered
 * OnClickListener, if one was set.
 */
package com.ixvilor.wanxin.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvilor.wanxin.R;

public class TextHintDialog extends BaseDialog implements View.OnClickListener {
  
  private TextView tvTitle;
  private TextView tvContent;
  private TextView tvLeftBtn;
  private TextView tvRightBtn;
  /**
   * Stays null until setOnClickListener is called; button taps still dismiss the dialog while it
   * is null.
   */
  private OnClickListener onClickListener;
  
  
  public TextHintDialog(Context context) {
    super(context);
    // The views are looked up only after super(context) returns. Every setter below dereferences
    // these fields, so each setter assumes the layout contained all four ids.
    init();
  }
  
  private void init() {
    tvTitle = findViewById(R.id.tv_title);
    tvContent = findViewById(R.id.tv_contet);
    tvLeftBtn = findViewById(R.id.tv_leftBtn);
    tvRightBtn = findViewById(R.id.tv_rightBtn);
    // Both buttons share this dialog as their listener; onClick tells them apart by view id.
    tvLeftBtn.setOnClickListener(this);
    tvRightBtn.setOnClickListener(this);
  }
  
  @Override
  protected WindowManager.LayoutParams getLayoutParams() {
    // Changes the window's own attributes object in place: width stretches to the parent and
    // height follows the content.
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    return layoutParams;
  }
  
  //改变title文字内容
  public TextHintDialog setTitleText(String titleText) {
    tvTitle.setText(titleText);
    return this;
  }
  
  //改变title文字颜色
  public TextHintDialog setTitleTextColor(int color) {
    tvTitle.setTextColor(color);
    return this;
  }
  
  //改变title文字字体大小
  public TextHintDialog setTitleTextSize(float size) {
    // TextView.setTextSize(float) takes the value in scaled pixels, so 16 gives 16sp; the other
    // size setters work the same way.
    tvTitle.setTextSize(size);
    return this;
  }
  
  //改变content文字内容
  public TextHintDialog setContentText(String contentText) {
    tvContent.setText(contentText.toString());
    return this;
  }
  
  //改变content文字内容
  public TextHintDialog setContentText(SpannableString contentText) {
    tvContent.setText(contentText);
    return this;
  }
  
  //改变content文字颜色
  public TextHintDialog setContentTextColor(int color) {
    tvContent.setTextColor(color);
    return this;
  }
  
  //改变content文字字体大小
  public TextHintDialog setContentTextSize(float size) {
    tvContent.setTextSize(size);
    return this;
  }
  
  //改变leftBtn文字内容
  public TextHintDialog setLeftBtnText(String leftBtnText) {
    tvLeftBtn.setText(leftBtnText);
    return this;
  }
  //隐藏leftBtn和title
  public TextHintDialog hideLeftBtnAndTitle() {
    // GONE removes both views from layout, so only the content and the right button remain. A
    // later setLeftBtnText does not change visibility, so it will not bring the button back.
    tvLeftBtn.setVisibility(View.GONE);
      tvTitle.setVisibility(View.GONE);
    return this;
  }
  
  //改变leftBtn文字颜色
  public TextHintDialog setLeftBtnTextColor(int color) {
    tvLeftBtn.setTextColor(color);
    return this;
  }
  
  //改变leftBtn文字字体大小
  public TextHintDialog setLeftBtnTextSize(float size) {
    tvLeftBtn.setTextSize(size);
    return this;
  }
  
  //改变rightBtn文字内容
  public TextHintDialog setRightBtnText(String rightBtnText) {
    tvRightBtn.setText(rightBtnText);
    return this;
  }
  
  //改变rightBtn文字颜色
  public TextHintDialog setRightBtnTextColor(int color) {
    tvRightBtn.setTextColor(color);
    return this;
  }
  
  //改变rightBtn文字字体大小
  public TextHintDialog setRightBtnTextSize(float size) {
    tvRightBtn.setTextSize(size);
    return this;
  }
  
  //弹框里button被点击后就会被调用
  public TextHintDialog setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    return this;
  }
  
  //获得布局文件ID
  @Override
  protected int getLayoutId() {
    // This layout must contain tv_title, tv_contet, tv_leftBtn and tv_rightBtn. Otherwise
    // findViewById in init returns null and the setOnClickListener calls there throw.
    return R.layout.hind_dialog;
  }
  
  @Override
  protected int getAnimResId() {
    return 0;
  }
  
  //获得位置
  @Override
  protected int getGravity() {
    return Gravity.CENTER;
  }
  
  
  @Override
  public void onClick(View v) {
    // Dismissal happens before the callback, so a callback that opens another dialog or closes the
    // activity runs after this dialog is already dismissed.
    dismiss();
    if (v.getId() == R.id.tv_leftBtn) {
      if (onClickListener != null) {
        onClickListener.leftBtnClick();
      }
    } else if (v.getId() == R.id.tv_rightBtn) {
      if (onClickListener != null) {
        onClickListener.rightBtnClick();
      }
    }
  }
  
  /**
   * Implementers must supply both methods; onClick picks one by which button id was tapped.
   */
  public interface OnClickListener {
    void rightBtnClick();
    
    void leftBtnClick();
  }
}
