/*
 * Bottom settings panel of the reader for font size, Chinese script conversion, layout style,
 * color style and orientation, plus entries to the page-animation and auto-read menus. Each tap
 * goes through onClick, which sorts view ids into groups and hands each group to its own handler.
 * The handlers write the choice into the shared ReaderSettings instance and ask the hosting
 * ReaderActivity to apply it. showSettingPanel slides the panel in and calls onEvent, which
 * repaints every control from ReaderSettings and AppPreferences; animatePanelOut slides it away
 * and runs a callback. The host context must be a ReaderActivity, because most handlers cast
 * getContext to it.
 */
package com.tormedex.view.reader;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppPreferences;
import app.util.DeviceInfoUtil;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.reader.model.AkDocInfo;
import com.melroro.R;

import java.util.HashMap;

import app.presenter.ReaderPresenter;

import app.model3.ReaderSettings;
import app.model3.DisplayUtils;

import app.events.EventListener;

import app.tracking.StatisticsManager;

import app.util2.ColorUtils;

public class ReaderMenuSetting extends FrameLayout implements View.OnClickListener, EventListener {

    public LinearLayout settingLayout;
    public LinearLayout moreMenuLayout;
    public ImageView moreLineView;

    public TextView  fontSizeText;
    public TextView  textSizeDown;
    public TextView  textSizeUp;

    public LinearLayout textSizeLayout;
    public TextView sizeDefault;
    public TextView convertView;
    public TextView sizeStyle1View;
    public TextView sizeStyle3View;

    public ImageView layoutStyle0View;
    public ImageView layoutStyle1View;
    public ImageView layoutStyle2View;
    public ImageView layoutStyle3View;

    public TextView colorStyle0View;
    public TextView colorStyle1View;
    public TextView colorStyle2View;
    public TextView colorStyle3View;

    public TextView orientationText;

    /**
     * Settings store fetched at the end of initViews; every handler reads and writes font size,
     * styles, orientation and auto-read values through it.
     */
    public ReaderSettings config;

    public boolean adFree;

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public ReaderMenuSetting(Context context) {
        this(context, null);
    }

    public ReaderMenuSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * Snaps the panel to zero offset before the exit slide, so the animation always starts from
     * the fully shown position, wherever an earlier animation left it.
     */
    public void resetSettingPanel(final Runnable onEnd) {
        settingLayout.setTranslationY(0.0f);
        animatePanelOut(onEnd);
    }

    /**
     * Voice books get neither the extra menu row nor its divider line; any other book shows both.
     */
    public void setMoreMenuVisible(boolean isVoiceBook) {
        if (isVoiceBook) {
            moreMenuLayout.setVisibility(GONE);
            moreLineView.setVisibility(GONE);
        } else {
            moreMenuLayout.setVisibility(VISIBLE);
            moreLineView.setVisibility(VISIBLE);
        }
    }

    /**
     * Slides the panel down by its own measured height, just below its resting place, and runs
     * onEnd from onAnimationEnd. The listener stays attached to the view's animator, which is why
     * showSettingPanel passes null; without that, the next slide-in would run onEnd again. onEnd
     * must not be null, since it is run without a check.
     */
    public final void animatePanelOut(final Runnable onEnd) {
        settingLayout.animate().translationY(settingLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onEnd.run();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Marks the current color swatch by disabling it and re-enabling the other three; a disabled
     * view gets no click, so tapping the current swatch again does nothing.
     */
    public final void selectColorStyleView(View textView) {
        colorStyle0View.setEnabled(true);
        colorStyle1View.setEnabled(true);
        colorStyle2View.setEnabled(true);
        colorStyle3View.setEnabled(true);

        textView.setEnabled(false);
    }

    /**
     * Moves the panel one full height down, animates it back to zero offset, then refreshes every
     * control so the panel shows the stored values and not whatever was last tapped.
     */
    public void showSettingPanel() {
        settingLayout.setTranslationY(settingLayout.getMeasuredHeight());
        settingLayout.animate().translationY(0).setListener(null);
        onEvent();
    }

    /**
     * Refreshes the panel from the saved reader settings.
     */
    @Override
    public void onEvent() {
        fontSizeText.setText(getFontSizeStr());

        // The label names the orientation a tap would switch to, so a portrait screen shows the
        // landscape label and a landscape screen the portrait one.
        if (getActivity().isPortrait()) {
            orientationText.setText(R.string.reader_orientation_landscape);
        } else {
            orientationText.setText(R.string.reader_orientation_portrait);
        }

        updateFontSizeSelection();
        updateLayoutStyleSelection();
        updateColorStyleSelection();
        // A stored type of 0 shows 简 and any other non-negative type shows 繁, the same pairing the
        // convert tap stores. A negative type falls back on the device language: a
        // simplified-Chinese device shows 繁, any other shows 简.
        int type = AppPreferences.getInstance().getFontConvert();
        boolean isSimplifiedChinese = DeviceInfoUtil.isSimplifiedChinese();
        if (type>=0){
            if (type==0){
                convertView.setText("简");
            }else {
                convertView.setText("繁");
            }
        }else {
            if (isSimplifiedChinese){
                convertView.setText("繁");
            }else {
                convertView.setText("简");
            }
        }
    }

    /**
     * Lets onClick send taps on any of the four layout-style images to onLayoutStyleClick.
     */
    public final boolean isLayoutStyleId(int resId) {
        return (resId == R.id.imageView_layoutStyle0)
                || (resId == R.id.imageView_layoutStyle1)
                || (resId == R.id.imageView_layoutStyle2)
                || (resId == R.id.imageView_layoutStyle3);
    }

    /**
     * Same selection scheme as selectColorStyleView, applied to the four layout images.
     */
    public final void selectLayoutStyleView(View textView) {
        layoutStyle0View.setEnabled(true);
        layoutStyle1View.setEnabled(true);
        layoutStyle2View.setEnabled(true);
        layoutStyle3View.setEnabled(true);

        textView.setEnabled(false);
    }

    /**
     * Handles the four controls of the text-size row. Both arrow labels are first reset to the
     * plain color. The up and down branches then tint both arrows with the checked color and save
     * size type 0, which updateFontSizeSelection maps back to the arrow row. The default branch
     * saves type 2, mapped to sizeDefault, and leaves the arrows plain. The convert control is
     * grouped here by isTextSizeId but changes no font size.
     */
    public final void onTextSizeClick(int resId) {
        textSizeUp.setTextColor(getResources().getColor(R.color.reader_menu_text_color_1));
        textSizeDown.setTextColor(getResources().getColor(R.color.reader_menu_text_color_1));

        if (resId == R.id.textView_textSizeDown) {
            decreaseFontSize();
            fontSizeText.setText(getFontSizeStr());
            selectFontSizeView(textSizeLayout);

            textSizeUp.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            textSizeDown.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            return;
        } else if (resId == R.id.textView_textSizeUp) {
            increaseFontSize();
            fontSizeText.setText(getFontSizeStr());
            selectFontSizeView(textSizeLayout);
            textSizeUp.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            textSizeDown.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            return;
        } else if (resId == R.id.textView_sizeDef) {
            // Restores the size the settings give as default for this context and records type 2,
            // so the default button is highlighted again when the panel reopens.
            saveFontSize(config.getDefaultFontSize(getContext()), 2);
            fontSizeText.setText(getFontSizeStr());
            selectFontSizeView(sizeDefault);
        } else if (resId == R.id.textView_convert) {
            ReaderActivity activity = (ReaderActivity) getContext();
            if (activity == null) {
                return;
            }
            // Toggle between traditional and simplified Chinese display
            if ("繁".equals(convertView.getText())){
                // Stores 0 with the 简 label and 1 with 繁, the pairing onEvent uses to rebuild the
                // label; the reader refresh that follows redraws the page with the new choice.
                AppPreferences.getInstance().setFontConvert(0);
                convertView.setText("简");
            }else {
                AppPreferences.getInstance().setFontConvert(1);
                convertView.setText("繁");
            }
            activity.getReader().refresh();
        }
    }

    /**
     * Lowers the stored size by one, for example from 18 to 17, and records type 0 so the arrow
     * row counts as the active choice.
     */
    public final void decreaseFontSize() {
        saveFontSize(config.getFontSize(getContext()) - 1, 0);
    }

    /**
     * Maps each swatch id to style numbers 0 to 3; an id outside the four does nothing.
     */
    public final void onColorStyleClick(View view, int resId) {
        if (resId == R.id.textView_colorStyle0) {
            selectColorStyle(0, view);
        } else if (resId == R.id.textView_colorStyle1) {
            selectColorStyle(1, view);
        } else if (resId == R.id.textView_colorStyle2) {
            selectColorStyle(2, view);
        } else if (resId == R.id.textView_colorStyle3) {
            selectColorStyle(3, view);
        }
    }

    /**
     * Raises the stored size by one, for example from 18 to 19, again with type 0.
     */
    public final void increaseFontSize() {
        saveFontSize(config.getFontSize(getContext()) + 1, 0);
    }

    /**
     * Writes size and size type into the settings before calling applyFontSize, so the activity is
     * only asked to apply once the new values are stored. Type 0 comes from the arrow steps and
     * type 2 from the default button.
     */
    public final void saveFontSize(int font, int type) {
        config.setFontSize(font);
        config.setFontSizeType(type);
        getActivity().applyFontSize();
    }

    public final boolean isColorStyleId(int resId) {
        return (resId == R.id.textView_colorStyle0)
                || (resId == R.id.textView_colorStyle1)
                || (resId == R.id.textView_colorStyle2)
                || (resId == R.id.textView_colorStyle3);
    }

    /**
     * Also covers the script-convert control, so its taps reach onTextSizeClick along with the
     * size buttons.
     */
    public final boolean isTextSizeId(int resId) {
        return (resId == R.id.textView_textSizeDown)
                || (resId == R.id.textView_textSizeUp)
                || (resId == R.id.textView_sizeDef)
                || (resId == R.id.textView_convert);
    }

    public final void onLayoutStyleClick(View view, int resId) {
        if (resId == R.id.imageView_layoutStyle0) {
            selectLayoutStyle(0, view);
        } else if (resId == R.id.imageView_layoutStyle1) {
            selectLayoutStyle(1, view);
        } else if (resId == R.id.imageView_layoutStyle2) {
            selectLayoutStyle(2, view);
        } else if (resId == R.id.imageView_layoutStyle3) {
            selectLayoutStyle(3, view);
        }
    }

    @Override
    public void onClick(View view) {
        // The id groups are checked in a fixed order, and an id that matches none of them is
        // ignored.
        int id = view.getId();
        if (isTextSizeId(id)) {
            onTextSizeClick(id);
        } else if (isColorStyleId(id)) {
            onColorStyleClick(view, id);
        } else if (isLayoutStyleId(id)) {
            onLayoutStyleClick(view, id);
        } else if (id == R.id.menu_animStyle) {
            openAnimStyleMenu();
        } else if (id == R.id.menu_autoRead) {
            startAutoReadMenu();
        } else if (id == R.id.menu_orientation) {
            toggleOrientation();
        }
    }

    /**
     * Sets the activity's menu state to 5 and asks it to show the menu panel; the activity decides
     * what that state displays.
     */
    public final void openAnimStyleMenu() {
        ReaderActivity activity = (ReaderActivity) getContext();
        activity.setMenuState(5);
        activity.showMenuPanel();
    }

    /**
     * Starts auto reading with the type and speed stored in the settings, then logs an auto-read
     * event tagged with the current chapter id and book name. Auto reading starts even when there
     * is no presenter or no current document; in that case only the logging is skipped.
     */
    public final void startAutoReadMenu() {
        int autoReadType = config.getAutoReadType();
        int autoReadSpeed = config.getAutoReadSpeed();
        getActivity().startAutoRead(autoReadType, autoReadSpeed, true);

        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo docInfo = presenter.refreshCurrentDoc();
        if (docInfo != null) {
            HashMap<String, String> customMap = new HashMap<String, String>();
            customMap.put("action_type", "action_auto_read");
            customMap.put("cid", docInfo.chapterId);
            StatisticsManager.getInstance().logEvent("ydq", "ydcz", docInfo.bookName, customMap, null);
        }
    }

    /**
     * Passes 0 when the screen is portrait and 1 otherwise. The label and the stored landscape
     * flag change only when applyScreenOrientation returns true, so a refused switch leaves both
     * as they were. After a switch to landscape the label offers portrait. The menu panel is
     * hidden in every case.
     */
    public final void toggleOrientation() {
        ReaderActivity activity = (ReaderActivity) getContext();

        if (activity.isPortrait()) {
            if (activity.applyScreenOrientation(0)) {
                orientationText.setText(R.string.reader_orientation_portrait);
                config.setLandscape(true);
            }
        } else {
            if (activity.applyScreenOrientation(1)) {
                orientationText.setText(R.string.reader_orientation_landscape);
                config.setLandscape(false);
            }
        }
        activity.hideMenuPanel(true);
    }

    /**
     * Highlights the tapped swatch, has the activity apply the style, clears the color flag and
     * stores the style, then calls applyAdViewColorStyle once the new style is stored. Last, it
     * sets the read_menu_set_bg preference to true.
     */
    public final void selectColorStyle(int style, View view) {
        selectColorStyleView(view);

        ReaderActivity activity = (ReaderActivity) getContext();
        activity.applyColorStyle(style);
        config.setColorFlag(false);
        config.setColorStyle(style);
        activity.applyAdViewColorStyle();
        AppPreferences.getInstance().putBooleanValue("read_menu_set_bg", true);
    }

    /**
     * Highlights the tapped image, has the activity apply the style, then stores it so onEvent
     * shows the same choice next time.
     */
    public final void selectLayoutStyle(int style, View view) {
        selectLayoutStyleView(view);

        ReaderActivity activity = (ReaderActivity) getContext();
        activity.applyLayoutStyle(style);
        config.setLayoutStyle(style);
    }

    /**
     * Clears the selected state of the default button and the arrow row, resets the default
     * button's text color, then selects the given view. Only a TextView gets the accent text
     * color; the arrow row is a LinearLayout, so selecting it changes only its selected state.
     */
    public final void selectFontSizeView(View textView) {
        sizeDefault.setSelected(false);
        textSizeLayout.setSelected(false);
        sizeDefault.setTextColor(ColorUtils.getColor(getContext(), R.color.reader_menu_text_color_1));

        textView.setSelected(true);
        if (textView instanceof TextView) {
            ((TextView) textView).setTextColor(Color.parseColor("#F2B61F21"));
        }
    }

    /**
     * Label text is the stored font size passed through DisplayUtils.scaleByThree and turned into
     * a string.
     */
    private String getFontSizeStr() {
        int fontSize = config.getFontSize(getContext());
        return DisplayUtils.scaleByThree(getContext(), fontSize) + "";
    }

    /**
     * Highlights the swatch for the stored color style; a stored value outside 0 to 3 leaves the
     * swatches as they were.
     */
    public final void updateColorStyleSelection() {
        int colorStyle = config.getColorStyle();
        switch (colorStyle) {
            case 0:
                selectColorStyleView(colorStyle0View);
                break;
            case 1:
                selectColorStyleView(colorStyle1View);
                break;
            case 2:
                selectColorStyleView(colorStyle2View);
                break;
            case 3:
                selectColorStyleView(colorStyle3View);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping for the layout style: 0 to 3 pick an image, and any other value changes
     * nothing.
     */
    public final void updateLayoutStyleSelection() {
        int layoutStyle = config.getLayoutStyle();
        switch (layoutStyle) {
            case 0:
                selectLayoutStyleView(layoutStyle0View);
                break;
            case 1:
                selectLayoutStyleView(layoutStyle1View);
                break;
            case 2:
                selectLayoutStyleView(layoutStyle2View);
                break;
            case 3:
                selectLayoutStyleView(layoutStyle3View);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the stored size type to the view to highlight: 0 the arrow row, 1 and 3 the two extra
     * size views, 2 the default button; other values change nothing.
     */
    public final void updateFontSizeSelection() {
        int fontSize = config.getFontSizeType();
        switch (fontSize) {
            case 0:
                selectFontSizeView(textSizeLayout);
                break;
            case 1:
                selectFontSizeView(sizeStyle1View);
                break;
            case 2:
                selectFontSizeView(sizeDefault);
                break;
            case 3:
                selectFontSizeView(sizeStyle3View);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the panel layout into this view, looks up its controls and registers this object as
     * their click listener. The settings instance is fetched last; no tap can arrive before the
     * constructor returns, so handlers always find it set.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_setting, this, true);

        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        moreMenuLayout = (LinearLayout) findViewById(R.id.layout_moreMenu);
        moreLineView = (ImageView) findViewById(R.id.view_moreLine);
        colorStyle0View = (TextView) findViewById(R.id.textView_colorStyle0);
        colorStyle1View = (TextView) findViewById(R.id.textView_colorStyle1);
        colorStyle2View = (TextView) findViewById(R.id.textView_colorStyle2);
        colorStyle3View = (TextView) findViewById(R.id.textView_colorStyle3);

        fontSizeText = (TextView) findViewById(R.id.textView_textSize);
        textSizeDown = (TextView) findViewById(R.id.textView_textSizeDown);
        textSizeUp = (TextView) findViewById(R.id.textView_textSizeUp);

        layoutStyle0View = (ImageView) findViewById(R.id.imageView_layoutStyle0);
        layoutStyle1View = (ImageView) findViewById(R.id.imageView_layoutStyle1);
        layoutStyle2View = (ImageView) findViewById(R.id.imageView_layoutStyle2);
        layoutStyle3View = (ImageView) findViewById(R.id.imageView_layoutStyle3);

        orientationText = (TextView) findViewById(R.id.textView_orientation);

        textSizeDown.setOnClickListener(this);
        textSizeUp.setOnClickListener(this);

        textSizeLayout = (LinearLayout) findViewById(R.id.layout_textSize);
        sizeDefault = (TextView) findViewById(R.id.textView_sizeDef);
        convertView = (TextView) findViewById(R.id.textView_convert);

        sizeDefault.setOnClickListener(this);
        convertView.setOnClickListener(this);
        layoutStyle0View.setOnClickListener(this);
        layoutStyle1View.setOnClickListener(this);
        layoutStyle2View.setOnClickListener(this);
        layoutStyle3View.setOnClickListener(this);
        colorStyle0View.setOnClickListener(this);
        colorStyle1View.setOnClickListener(this);
        colorStyle2View.setOnClickListener(this);
        colorStyle3View.setOnClickListener(this);

        findViewById(R.id.menu_animStyle).setOnClickListener(this);
        findViewById(R.id.menu_autoRead).setOnClickListener(this);
        findViewById(R.id.menu_orientation).setOnClickListener(this);

        orientationText.setOnClickListener(this);

        config = ReaderSettings.getInstance(context);
    }
}
