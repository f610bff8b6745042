package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import app.util.AppPreferences;

/**
 * The reading settings: whether the next chapter is bought on its own when it is reached.
 */
public class PersonReadSetActivity extends AbsSkinActivity {
    public DianZhongCommonTitle titleView;
    public CheckBox autoOrderBox;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadSetActivity.class));
        IssActivity.showActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_read_set);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        autoOrderBox = findViewById(R.id.checkbox_auto_order);
    }

    @Override
    public void initData() {
        // The box starts from the stored value each time the page opens.
        autoOrderBox.setChecked(AppPreferences.initWithContext(this).isAutoOrderChapter());
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every change is written straight away. There is no save step, and leaving keeps the last
        // state.
        autoOrderBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preferences are fetched for each change rather than held in a field.
                AppPreferences.initWithContext(PersonReadSetActivity.this).setAutoOrderChapter(isChecked);
            }
        });
    }
}
