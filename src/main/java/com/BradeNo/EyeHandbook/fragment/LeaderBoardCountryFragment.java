package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;

/**
 * The Country tab of LeaderBoardActivity: the leaderboard list of the signed-in user's country
 * (ai_List 2), paged as the World tab (LeaderBoardWorldFragment, ai_List 1) is.
 */
public class LeaderBoardCountryFragment extends LeaderBoardWorldFragment {

    public LeaderBoardCountryFragment() {
        aiList = 2;
    }

    public static LeaderBoardCountryFragment newInstance(String param1, String param2) {
        LeaderBoardCountryFragment fragment = new LeaderBoardCountryFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
