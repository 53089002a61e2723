// Stand-in for the pay and account module's plan list answer (module not rebuilt). Only its
// PlanData, one purchasable plan, is used by the app.
package com.jk.fufeicommon.bean;

public class FufeiCommonPlanBean {

    /** One plan: its id, name and price in yuan as shown. */
    public static class PlanData {
        public int id;
        public String name;
        public String price;

        public PlanData() {
        }

        public PlanData(int id, String name, String price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }
}
