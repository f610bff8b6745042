/*
 * Shows the category tab, choosing its layout and child fragment from the style string returned by
 * TimeUtils.getMainStyle. inflate and initData each read the style again, and in both of them
 * style1 and any unknown style share one branch. getTitleView hands back the view picked in
 * initView.
 */
package app.main.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import app.util.TimeUtils;
import app.util.AdStyleUtils;

import app.fragment.MainTypeFragment;
import app.fragment.MainTypeFragment2;
import app.fragment.MainTypeGridFragment;

import com.melroro.R;

public class TypeFragment extends BaseFragment {
    public View contentView;

    @Override
    public String getTagName() {
        return "MainTypeFragment";
    }

    @Override
    public View getTitleView() {
        String stype = TimeUtils.getMainStyle();
        switch (stype) {
            case "style1":

                break;
            default:
                break;
        }
        return contentView;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View contentView = null;
        String stype = TimeUtils.getMainStyle();
        switch (stype) {
            case "style1":
                contentView = inflater.inflate(R.layout.fragment_main_type_style1, container, false);
                break;
            // style2 and style3 inflate the same layout and differ only in the child fragment that
            // initData adds.
            case "style2":
                contentView = inflater.inflate(R.layout.fragment_type_style2, container, false);
                break;
            case "style3":
                contentView = inflater.inflate(R.layout.fragment_type_style2, container, false);
                break;
            default:
                contentView = inflater.inflate(R.layout.fragment_main_type_style1, container, false);
                break;
        }
        return contentView;
    }

    @Override
    public void initData(View view) {
        // commitAllowingStateLoss lets the child be added even after the fragment's state has been
        // saved, at the cost of that change not being restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (transaction != null) {
            String stype = TimeUtils.getMainStyle();
            switch (stype) {
                case "style1":
                    transaction.replace(R.id.fragment_container, new MainTypeFragment()).commitAllowingStateLoss();
                    break;
                case "style2":
                    transaction.replace(R.id.fragment_container, new MainTypeFragment2()).commitAllowingStateLoss();
                    break;
                case "style3":
                    transaction.replace(R.id.fragment_container, new MainTypeGridFragment()).commitAllowingStateLoss();
                    break;
                default:
                    transaction.replace(R.id.fragment_container, new MainTypeFragment()).commitAllowingStateLoss();
                    break;
            }
        }
    }

    @Override
    public void initView(View view) {
        // title_view is the default. When AdStyleUtils.isStyle2() is true, the fragment container
        // replaces it, and getTitleView then returns the container.
        contentView = view.findViewById(R.id.title_view);
        if (AdStyleUtils.isStyle2()) {
            contentView = view.findViewById(R.id.fragment_container);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar colour on each resume.
        setStatusBarColor();
    }

    @Override
    public void setListener(View view) {

    }

}
