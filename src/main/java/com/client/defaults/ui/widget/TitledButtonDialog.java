package com.client.defaults.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import kotlin.Metadata;
import kotlin.Unit;

import com.client.defaults.R;

@Metadata(mv = {1, 1, 11}, d1 = "\0^\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u0007\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 D2\u00020\u0001:\u0001DB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004JP\u0010/\u001a\u0002002\u0006\u00101\u001a\u0002022\b\b\u0002\u00103\u001a\u00020\b2\b\b\u0002\u00104\u001a\u00020\b2\b\b\u0002\u00105\u001a\u00020\b2\b\b\u0002\u00106\u001a\u00020\b2\b\b\u0002\u00107\u001a\u00020(2\u000e\b\u0002\u00108\u001a\b\u0012\u0004\u0012\u00020009J,\u0010:\u001a\u0002002\u0006\u0010:\u001a\u0002022\b\b\u0002\u00106\u001a\u00020\b2\b\b\u0002\u00104\u001a\u00020\b2\b\b\u0002\u0010;\u001a\u00020(J\u0010\u0010<\u001a\u00020\b2\u0006\u0010=\u001a\u00020(H\u0004J\b\u0010>\u001a\u00020?H\u0002J\u0006\u0010@\u001a\u000200J\b\u0010A\u001a\u000200H\u0016J\b\u0010B\u001a\u000200H\u0016J,\u0010C\u001a\u0002002\u0006\u0010C\u001a\u0002022\b\b\u0002\u00106\u001a\u00020\b2\b\b\u0002\u00104\u001a\u00020\b2\b\b\u0002\u0010;\u001a\u00020(R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u001a\u0010\r\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\n\"\u0004\b\u000f\u0010\fR\u000e\u0010\u0010\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R+\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0011\u001a\u00020\u00128B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u0018\u0010\u0019\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u000e\u0010\u001a\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010\u001c\u001a\u00020\u001d8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b \u0010!\u001a\u0004\b\u001e\u0010\u001fR\u000e\u0010\"\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020(X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001b\u0010,\u001a\u00020\u001d8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b.\u0010!\u001a\u0004\b-\u0010\u001f\u00a8\u0006E", d2 = {"Lcom/client/defaults/ui/widget/MyDialog;", "Landroid/app/Dialog;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "buttonRoot", "Landroid/widget/LinearLayout;", "buttonTextColorAccent", "", "getButtonTextColorAccent", "()I", "setButtonTextColorAccent", "(I)V", "buttonTextColorNormal", "getButtonTextColorNormal", "setButtonTextColorNormal", "buttonTextSize", "<set-?>", "Landroid/content/res/ColorStateList;", "colorStateList", "getColorStateList", "()Landroid/content/res/ColorStateList;", "setColorStateList", "(Landroid/content/res/ColorStateList;)V", "colorStateList$delegate", "Lkotlin/properties/ReadWriteProperty;", "contentTextColor", "contentTextSize", "contentView", "Landroid/widget/TextView;", "getContentView", "()Landroid/widget/TextView;", "contentView$delegate", "Lkotlin/Lazy;", "dialogBackground", "isShowButton", "", "isShowContent", "isShowTitle", "rootBtnViewMargins", "", "rootView", "titleTextColor", "titleTextSize", "titleView", "getTitleView", "titleView$delegate", "button", "", "text", "", "style", "textColor", "bgResId", "textSize", "marginLeft", "click", "Lkotlin/Function0;", "content", "panding", "dp2px", "dp", "getTopMargin", "Landroid/widget/LinearLayout$LayoutParams;", "initShowView", "onAttachedToWindow", "show", "title", "Companion", "CustomerDefaultLibrary_release"})
public final class TitledButtonDialog
extends Dialog {
    public static final DialogDefaults defaults;
    public static final DialogDefaults Companion;
    private static int normalStyle;
    private static int accentStyle;
    private static int OTHER;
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
        Lazy lazy = this.titleView$delegate;
        KProperty property = delegatedProperties[1];
        Object object = lazy.getValue();
        return (TextView)object;
    }

    private final TextView getContentView() {
        Lazy lazy = this.contentView$delegate;
        KProperty property = delegatedProperties[2];
        Object object = lazy.getValue();
        return (TextView)object;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object)window, "window");
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)resources, "context.resources");
        // The dialog takes two thirds of the screen width.
        layoutParams.width = resources.getDisplayMetrics().widthPixels / 3 * 2;
        Window window2 = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object)window2, "window");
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
            this.rootView.addView((View)this.getTitleView());
        }
        if (this.isShowContent) {
            this.rootView.addView((View)this.getContentView());
        }
        if (this.isShowButton) {
            this.rootView.addView((View)this.buttonRoot);
        }
        this.rootView.setBackgroundResource(R.drawable.shape_bg_circle_white);
        this.rootView.setPadding(this.dp2px(15.0f), this.dp2px(10.0f), this.dp2px(15.0f), this.dp2px(15.0f));
        this.setContentView((View)this.rootView);
    }

    private final LinearLayout.LayoutParams getTopMargin() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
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
        textView.setText((CharSequence)title);
        textView.setGravity(17);
        textView.setTextSize(2, (float)textSize);
        textView.setTextColor(textColor);
        textView.setPadding(this.dp2px(padding), 0, this.dp2px(padding), this.dp2px(6.0f));
        textView.setLayoutParams((ViewGroup.LayoutParams)this.getTopMargin());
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
        textView.setText((CharSequence)content);
        textView.setGravity(17);
        textView.setTypeface(Typeface.defaultFromStyle(0));
        textView.setTextSize(2, (float)textSize);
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
        textView.setText((CharSequence)text);
        textView.setGravity(17);
        textView.setTypeface(Typeface.defaultFromStyle(0));
        textView.setTextSize(2, (float)textSize);
        textView.setMinHeight(this.dp2px(35.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2, 17);
        layoutParams.weight = 1.0f;
        if (this.buttonRoot.getChildCount() > 0) {
            layoutParams.leftMargin = this.dp2px(marginLeft);
        }
        textView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        if (style == normalStyle) {
            textView.setTextColor(this.buttonTextColorNormal);
            textView.setBackgroundResource(R.drawable.shape_bg_circle_white_stroke);
        } else if (style == accentStyle) {
            textView.setTextColor(this.buttonTextColorAccent);
            textView.setBackgroundResource(R.drawable.shape_bg_circle_blue);
        } else if (style == OTHER) {
            textView.setTextColor(textColor);
            textView.setBackgroundResource(bgResId);
        }
        textView.setOnClickListener((View.OnClickListener)new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                click.invoke();
                TitledButtonDialog.this.dismiss();
            }
        }
        );
        this.buttonRoot.addView((View)textView);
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

    public static final int getConfirmColor() {
        return accentStyle;
    }

    protected final int dp2px(float dp) {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)resources, "context.resources");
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
        this.buttonTextColorAccent = -1;
        this.colorStateList = kotlin.properties.Delegates.INSTANCE.notNull();
        this.buttonMarginTop = 10.0f;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(16);
        this.rootView = linearLayout;
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(17);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, this.dp2px(this.buttonMarginTop), 0, 0);
        linearLayout2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        this.buttonRoot = linearLayout2;
        this.titleView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)new TitleViewInitializer(context));
        this.contentView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0)new ContentViewInitializer(context));
    }

    static {
        delegatedProperties = new KProperty[]{
                (KProperty)Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "colorStateList", "getColorStateList()Landroid/content/res/ColorStateList;")),
                (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "titleView", "getTitleView()Landroid/widget/TextView;")),
                (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitledButtonDialog.class), "contentView", "getContentView()Landroid/widget/TextView;"))};
        defaults = new DialogDefaults(null);
        Companion = defaults;
        normalStyle = 10000;
        accentStyle = 20000;
        OTHER = 30000;
    }

    @Metadata(mv={1, 1, 11}, d1={"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\u0000\u001a\u0004\b\b\u0010\u0006R\u0014\u0010\t\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\u0000\u001a\u0004\b\n\u0010\u0006\u00a8\u0006\u000b"}, d2={"Lcom/client/defaults/ui/widget/MyDialog$Companion;", "", "()V", "ACCENT_WHITE", "", "getACCENT_WHITE", "()I", "NORMAL_BLACK", "getNORMAL_BLACK", "OTHER", "getOTHER", "CustomerDefaultLibrary_release"})
    public static final class DialogDefaults {
        private DialogDefaults() {
        }

        public final int getAccentStyle() {
            return TitledButtonDialog.getAccentStyle();
        }

        public final int leftColor() {
            return TitledButtonDialog.getAccentStyle();
        }

        public final int defaults() {
            return TitledButtonDialog.getAccentStyle();
        }

        public DialogDefaults(DefaultConstructorMarker marker) {
            this();
        }
    }

}
