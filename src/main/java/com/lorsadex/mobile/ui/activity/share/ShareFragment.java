/*
 * Displays the share screen, forwards a tap on copy_address_tv to the presenter's copyAddress, and
 * lets the presenter report back through showToast. newInstance pairs the fragment with a
 * ShareFragmentPresenter, and the click handler needs the presenter set through setPresenter
 * before the user taps.
 */
package com.lorsadex.mobile.ui.activity.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsadex.mobile.utils.ResUtil;
import com.lorsadex.mobile.utils.ToastUtil;

public class ShareFragment extends Fragment implements ShareFragmentContract.View{
    
    private ShareFragmentContract.Presenter presenter;
    
    private void initView(View view) {
        
        //防止点击穿透
        view.setClickable(true);
        
        view.findViewById(ResUtil.getId(getActivity(), "copy_address_tv")).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                presenter.copyAddress();
            }
        });
        
    }
    
    public static ShareFragment newInstance() {
        
        ShareFragment shareFragment = new ShareFragment();
        // The presenter is built with this fragment, and the result is not kept here.
        new ShareFragmentPresenter(shareFragment);
        return shareFragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = LayoutInflater.from(getActivity()).inflate(ResUtil.getLayoutId(getActivity(), "chitu_fragment_share"), null);
        initView(view);
        return view;
    }
    
    @Override
    public void setPresenter(ShareFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }
    
}
