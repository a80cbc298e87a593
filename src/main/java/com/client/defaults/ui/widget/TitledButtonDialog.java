package com.client.defaults.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Unit;

import com.client.defaults.R;

public final class TitledButtonDialog
extends Dialog {
    public static final DialogDefaults defaults;
    private static int normalStyle;
    private static int accentStyle;
    private static int customStyle;
    private int dialogBackground = -1;
    private int titleTextSize = 18;
    private int titleTextColor;
    private int contentTextSize;
    private int contentTextColor;
    private int buttonTextSize;
    private int buttonTextColorNormal;
    private int buttonTextColorAccent;
    private final LinearLayout rootView;
    private final LinearLayout buttonRoot;
    private float buttonMarginTop;
    private final Lazy titleView$delegate;
    private final Lazy contentView$delegate;
    private boolean isShowTitle;
    private boolean isShowContent;
    private boolean isShowButton;
    private final kotlin.properties.ReadWriteProperty colorStateList;
    static final KProperty[] delegatedProperties;

    public static final int getAccentStyle() {
        return accentStyle;
    }

    private final TextView getTitleView() {
        return (TextView)this.titleView$delegate.getValue();
    }

    private final TextView getContentView() {
        return (TextView)this.contentView$delegate.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The dialog takes two thirds of the screen width.
        layoutParams.width = resources.getDisplayMetrics().widthPixels / 3 * 2;
        Window window2 = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window2, "window");
        window2.setAttributes(layoutParams);
        this.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void show() {
        this.initShowView();
        super.show();
    }

    public final void initShowView() {
        // a dialog shown again still holds the views of its last show
        this.rootView.removeAllViews();
        if (this.isShowTitle) {
            this.rootView.addView(this.getTitleView());
        }
        if (this.isShowContent) {
            this.rootView.addView(this.getContentView());
        }
        if (this.isShowButton) {
            this.rootView.addView(this.buttonRoot);
        }
        this.rootView.setBackgroundResource(R.drawable.shape_bg_circle_white);
        this.rootView.setPadding(this.dp2px(15.0f), this.dp2px(10.0f), this.dp2px(15.0f), this.dp2px(15.0f));
        this.setContentView(this.rootView);
    }

    private final LinearLayout.LayoutParams getTopMargin() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, this.dp2px(this.buttonMarginTop), 0, 0);
        return layoutParams;
    }

    // Fills in the defaults for the arguments whose bit is set in mask.
    public static void setTitle$default(TitledButtonDialog dialog, String title, int textSize, int textColor, float padding, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textSize = dialog.titleTextSize;
        }
        if ((mask & 4) != 0) {
            textColor = dialog.titleTextColor;
        }
        if ((mask & 8) != 0) {
            padding = 5.0f;
        }
        dialog.setTitle(title, textSize, textColor, padding);
    }

    public final void setTitle(String title, int textSize, int textColor, float padding) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView textView = this.getTitleView();
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)textSize);
        textView.setTextColor(textColor);
        textView.setPadding(this.dp2px(padding), 0, this.dp2px(padding), this.dp2px(6.0f));
        textView.setLayoutParams(this.getTopMargin());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.isShowTitle = true;
    }

    // Fills in the defaults for the arguments whose bit is set in mask.
    public static void setContent$default(TitledButtonDialog dialog, String content, int textSize, int textColor, float padding, int mask, Object marker) {
        if ((mask & 2) != 0) {
            textSize = dialog.contentTextSize;
        }
        if ((mask & 4) != 0) {
            textColor = dialog.contentTextColor;
        }
        if ((mask & 8) != 0) {
            padding = 5.0f;
        }
        dialog.setContent(content, textSize, textColor, padding);
    }

    public final void setContent(String content, int textSize, int textColor, float padding) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        TextView textView = this.getContentView();
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)textSize);
        textView.setTextColor(textColor);
        textView.setPadding(this.dp2px(padding), 0, this.dp2px(padding), this.dp2px(10.0f));
        this.isShowContent = true;
    }

    // Fills in the defaults for the arguments whose bit is set in mask.
    public static void button$default(TitledButtonDialog dialog, String text, int style, int textColor, int bgResId, int textSize, float marginLeft, kotlin.jvm.functions.Function0 click, int mask, Object marker) {
        if ((mask & 2) != 0) {
            style = normalStyle;
        }
        if ((mask & 4) != 0) {
            textColor = dialog.buttonTextColorNormal;
        }
        if ((mask & 8) != 0) {
            bgResId = R.drawable.shape_bg_circle_white;
        }
        if ((mask & 16) != 0) {
            textSize = dialog.buttonTextSize;
        }
        if ((mask & 32) != 0) {
            marginLeft = 15.0f;
        }
        if ((mask & 64) != 0) {
            click = EmptyClickAction.instance;
        }
        dialog.button(text, style, textColor, bgResId, textSize, marginLeft, click);
    }

    public final void button(String text, int style, int textColor, int bgResId, int textSize, float marginLeft, final kotlin.jvm.functions.Function0<Unit> click) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(click, "click");
        TextView textView = new TextView(this.getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)textSize);
        textView.setMinHeight(this.dp2px(35.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layoutParams.weight = 1.0f;
        if (this.buttonRoot.getChildCount() > 0) {
            layoutParams.leftMargin = this.dp2px(marginLeft);
        }
        textView.setLayoutParams(layoutParams);
        if (style == normalStyle) {
            textView.setTextColor(this.buttonTextColorNormal);
            textView.setBackgroundResource(R.drawable.shape_bg_circle_white_stroke);
        } else if (style == accentStyle) {
            textView.setTextColor(this.buttonTextColorAccent);
            textView.setBackgroundResource(R.drawable.shape_bg_circle_blue);
        } else if (style == customStyle) {
            textView.setTextColor(textColor);
            textView.setBackgroundResource(bgResId);
        }
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                click.invoke();
                TitledButtonDialog.this.dismiss();
            }
        }
        );
        this.buttonRoot.addView(textView);
        this.isShowButton = true;
    }

    public final TitledButtonDialog setTitle(String title) {
        setTitle$default(this, title, 0, 0, 0.0f, 14, null);
        return this;
    }

    public final TitledButtonDialog setContent(String content) {
        setContent$default(this, content, 0, 0, 0.0f, 14, null);
        return this;
    }

    public final TitledButtonDialog addButton(String text) {
        button$default(this, text, 0, 0, 0, 0, 0.0f, null, 126, null);
        return this;
    }

    public final TitledButtonDialog addButton(String text, int style, kotlin.jvm.functions.Function0<Unit> click) {
        button$default(this, text, style, 0, 0, 0, 0.0f, click, 60, null);
        return this;
    }

    protected final int dp2px(float dp) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        return (int)(dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public TitledButtonDialog(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.titleTextColor = context.getResources().getColor(R.color.black);
        this.contentTextSize = 14;
        this.contentTextColor = context.getResources().getColor(R.color.dialog_content);
        this.buttonTextSize = 16;
        this.buttonTextColorNormal = context.getResources().getColor(R.color.color_333);
        this.buttonTextColorAccent = Color.WHITE;
        this.colorStateList = kotlin.properties.Delegates.INSTANCE.notNull();
        this.buttonMarginTop = 10.0f;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.rootView = linearLayout;
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, this.dp2px(this.buttonMarginTop), 0, 0);
        linearLayout2.setLayoutParams(layoutParams);
        this.buttonRoot = linearLayout2;
        this.titleView$delegate = LazyKt.lazy(new TitleViewInitializer(context));
        this.contentView$delegate = LazyKt.lazy(new ContentViewInitializer(context));
    }

    static {
        delegatedProperties = new KProperty[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "colorStateList", "getColorStateList()Landroid/content/res/ColorStateList;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "titleView", "getTitleView()Landroid/widget/TextView;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "contentView", "getContentView()Landroid/widget/TextView;"))};
        defaults = new DialogDefaults(null);
        normalStyle = 10000;
        accentStyle = 20000;
        customStyle = 30000;
    }

    public static final class DialogDefaults {
        private DialogDefaults() {
        }

        public final int getAccentStyle() {
            return TitledButtonDialog.getAccentStyle();
        }

        public DialogDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }

}
