package com.jk.ai.smart.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The read order of each Parcel constructor follows its writeToParcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelRulesTest {

    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void freeModelKeepsCodeDataAndMessageInOrder() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(200);
        parcel.writeParcelable(null, 0);
        parcel.writeString("ok");
        parcel.setDataPosition(0);
        FreeModel model = FreeModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(200, model.getCode());
        assertNull(model.getData());
        assertEquals("ok", model.getMsg());

        FreeModel back = roundTrip(model, FreeModel.CREATOR);
        assertEquals(200, back.getCode());
        assertEquals("ok", back.getMsg());
    }

    @Test
    public void nestedCountsKeepTheirFields() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.writeInt(3);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        FreeModel.DataBean.TodayBean today = FreeModel.DataBean.TodayBean.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        FreeModel.DataBean.TotalBean total = FreeModel.DataBean.TotalBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        FreeModel.DataBean.TodayBean todayBack = roundTrip(today, FreeModel.DataBean.TodayBean.CREATOR);
        assertEquals(1, todayBack.getFunction_add());
        assertEquals(2, todayBack.getCreate_add());
        assertEquals(3, todayBack.getVideo_add());
        assertEquals(4, todayBack.getPhoto_add());
        FreeModel.DataBean.TotalBean totalBack = roundTrip(total, FreeModel.DataBean.TotalBean.CREATOR);
        assertEquals(1, totalBack.getFunction_add());
        assertEquals(2, totalBack.getVideo_add());
        assertEquals(3, totalBack.getPhoto_add());
    }
}
