package app.util;

import com.iss.app.IssActivity;

/** An app activity with nothing of its own, to show ads over. */
public class AdTestActivity extends IssActivity {
    /**
     * The three hooks are left empty so the activity sets up nothing of its own.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }
}
