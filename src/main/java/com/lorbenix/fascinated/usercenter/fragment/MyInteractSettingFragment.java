/*
 * Lets the user set board_power in the logged-in user's info to one of four values, 0 to 3, by
 * tapping a row, and the row for the current value shows its select icon. initViews reads the
 * stored value and wires the rows to onClick, which moves the icon at once and posts the new value
 * through updateBoardPower.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;

import java.util.HashMap;

public class MyInteractSettingFragment extends BaseFragment {

    /**
     * Four tappable rows paired with four select icons. After any tap exactly one icon is visible,
     * matching the value from 0 to 3 that is passed to updateBoardPower.
     */
    RelativeLayout allLayout;
    RelativeLayout fansLayout;
    RelativeLayout relationLayout;
    RelativeLayout closedLayout;
    ImageView allIcon;
    ImageView fansIcon;
    ImageView relationIcon;
    ImageView closedIcon;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Inflates with attachToRoot false, so the container adds the view itself; initViews then
     * binds and initializes the rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout=inflater.inflate(UserCenterResources.LayoutIds.myinteract_setting,container,false);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        allLayout=(RelativeLayout) layout.findViewById(UserCenterResources.ViewIds.layout_all);
        fansLayout=(RelativeLayout) layout.findViewById(UserCenterResources.ViewIds.layout_fans);
        relationLayout=(RelativeLayout) layout.findViewById(UserCenterResources.ViewIds.layout_relation);
        closedLayout=(RelativeLayout) layout.findViewById(UserCenterResources.ViewIds.layout_closed);
        allIcon=(ImageView) layout.findViewById(UserCenterResources.ViewIds.iv_select_all);
        fansIcon=(ImageView) layout.findViewById(UserCenterResources.ViewIds.iv_select_fans);
        relationIcon=(ImageView) layout.findViewById(UserCenterResources.ViewIds.iv_select_relation);
        closedIcon=(ImageView) layout.findViewById(UserCenterResources.ViewIds.iv_select_closed);
        // Maps board_power 0, 1, 2 and 3 to the all, fans, relation and closed icons; any other
        // value leaves every icon as the layout defines it.
        switch (LoginManager.getInstance2().getUserInfo().board_power){
            case 0:
                allIcon.setVisibility(View.VISIBLE);
                fansIcon.setVisibility(View.GONE);
                relationIcon.setVisibility(View.GONE);
                closedIcon.setVisibility(View.GONE);
                break;
            case 1:
                allIcon.setVisibility(View.GONE);
                fansIcon.setVisibility(View.VISIBLE);
                relationIcon.setVisibility(View.GONE);
                closedIcon.setVisibility(View.GONE);
                break;
            case 2:
                allIcon.setVisibility(View.GONE);
                fansIcon.setVisibility(View.GONE);
                relationIcon.setVisibility(View.VISIBLE);
                closedIcon.setVisibility(View.GONE);
                break;
            case 3:
                allIcon.setVisibility(View.GONE);
                fansIcon.setVisibility(View.GONE);
                relationIcon.setVisibility(View.GONE);
                closedIcon.setVisibility(View.VISIBLE);
                break;
        }
        // The fragment itself is the click listener for all four rows, and its onClick tells them
        // apart by view id.
        allLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        closedLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The icon moves before the server answers, and a tap on the row that is already selected
        // still sends a request.
        if(v.getId()==allLayout.getId()){
            allIcon.setVisibility(View.VISIBLE);
            fansIcon.setVisibility(View.GONE);
            relationIcon.setVisibility(View.GONE);
            closedIcon.setVisibility(View.GONE);
            updateBoardPower(0);
        }else if(v.getId()==fansLayout.getId()){
            allIcon.setVisibility(View.GONE);
            fansIcon.setVisibility(View.VISIBLE);
            relationIcon.setVisibility(View.GONE);
            closedIcon.setVisibility(View.GONE);
            updateBoardPower(1);
        }else if(v.getId()==relationLayout.getId()){
            allIcon.setVisibility(View.GONE);
            fansIcon.setVisibility(View.GONE);
            relationIcon.setVisibility(View.VISIBLE);
            closedIcon.setVisibility(View.GONE);
            updateBoardPower(2);
        }else if(v.getId()==closedLayout.getId()){
            allIcon.setVisibility(View.GONE);
            fansIcon.setVisibility(View.GONE);
            relationIcon.setVisibility(View.GONE);
            closedIcon.setVisibility(View.VISIBLE);
            updateBoardPower(3);
        }
    }


    /**
     * Posts the chosen value as the power parameter, so 2 is sent as "2". Only a reply with errno
     * 0 writes it into the cached user info. An error callback or any other errno leaves the
     * stored value unchanged, while the icons keep showing the tapped row.
     */
    private void updateBoardPower(final int power) {
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("power",""+power);
        HttpClient.getInstance().request(this, ApiUrls.upBoardPowerUrl(), params, new BeanResponseHandler<String>() {

            @Override
            public void onError(HttpError httpError, Exception e) {
            }

            @Override
            public void onSuccess(BaseResposeBean<String> baseResposeBean) {
                if(baseResposeBean.errno==0){
                    LoginManager.getInstance2().getUserInfo().board_power=power;
                }
            }

        });
    }
}
