// Stand-in for the pay and account module's pay screen base (module not rebuilt): lays out the
// subclass's screen and runs its init(); paying is refused, so paySuccess() is never reached.
package com.jk.fufeicommon.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

public abstract class VipBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        init();
    }

    protected abstract int setContentViewId();

    protected abstract void init();

    /** Which pay screen this is; the module's order requests carried it. */
    public abstract int setPayTypeCode();

    /** Called by the module once an order is paid, which never happens here. */
    protected abstract void paySuccess();

    /** The web pay page is not used here, so its view stays hidden. */
    protected void setWebview(WebView webView) {
        webView.setVisibility(View.GONE);
    }

    /** The pay agency the pay view chose; no agency can take payment here. */
    protected void setMAgency(String agency) {
    }

    /** Refuses: no payment is available, the order stays unpaid. */
    protected void pay(FufeiCommonPlanBean.PlanData plan) {
        Toast.makeText(this, "暂不支持支付，未付款", Toast.LENGTH_LONG).show();
    }
}
