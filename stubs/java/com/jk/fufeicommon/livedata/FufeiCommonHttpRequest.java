// Stand-in for the pay and account module's request ViewModel (module not rebuilt): answers at
// once through its LiveData. The config keeps purchases on; the login check reads Storage.
package com.jk.fufeicommon.livedata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.List;

public class FufeiCommonHttpRequest extends ViewModel {

    /** Purchases on: AdSettingBean reads data.vip as the in-app purchase switch. */
    private static final String CONFIG = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"vip\":true}}";

    private final MutableLiveData<String> configData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> checkLoginData = new MutableLiveData<>();
    private final MutableLiveData<List<FufeiCommonPlanBean.PlanData>> planListData = new MutableLiveData<>();
    private final MutableLiveData<FufeiCommonHttpErrorBean> errorEvent = new MutableLiveData<>();

    public MutableLiveData<String> getConfigData() {
        return configData;
    }

    public MutableLiveData<Boolean> getCheckLoginData() {
        return checkLoginData;
    }

    public MutableLiveData<List<FufeiCommonPlanBean.PlanData>> getPlanListData() {
        return planListData;
    }

    /** Never posted: the stand-in's requests do not fail. */
    public MutableLiveData<FufeiCommonHttpErrorBean> getErrorEvent() {
        return errorEvent;
    }

    public void getConfig(Context context) {
        configData.postValue(CONFIG);
    }

    /** Posts whether someone is signed in. */
    public void checkLogin(Context context) {
        checkLoginData.postValue(!FufeiCommonDataUtil.getUserId(context).isEmpty());
    }

    public void getPlanList(Context context) {
        planListData.postValue(FufeiCommonDataUtil.getPlanList(context));
    }
}
