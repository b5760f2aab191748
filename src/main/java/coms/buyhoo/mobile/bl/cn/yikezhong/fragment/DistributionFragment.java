package coms.buyhoo.mobile.bl.cn.yikezhong.fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Holds only the interaction interface that MainActivity and MyTicketActivity implement; the
 * "in delivery" tab itself is DistribuFragment.
 */
public class DistributionFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
