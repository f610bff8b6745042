/*
 * Tab fragment with no title view and no listeners. In initData it places a new RankTopFragment in
 * the fragment_container slot of its fragment_main_rank layout, and each onResume reapplies the
 * status bar colour.
 */
package app.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.melroro.R;

public class MainTypeFragment extends BaseTabFragment {

    public long lastUpdateTime = 0L;


    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_rank, container, false);
    }


    @Override
    public void initView(View view) {
    }


    @Override
    public String getTagName() {
        return "MainTypeFragment";
    }

    @Override
    public void initData(View view) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction != null) {
            RankTopFragment rankTopFragment = new RankTopFragment();
            // replace removes any child already in the container, so repeated initData calls still
            // leave a single RankTopFragment. commitAllowingStateLoss commits even after the state
            // has been saved.
            transaction.replace(R.id.fragment_container, rankTopFragment).commitAllowingStateLoss();
        }
    }


    @Override
    public View getTitleView() {
        // Null because this tab has no title view of its own.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarColor();
    }

    @Override
    public void setListener(View view) {

    }


}
