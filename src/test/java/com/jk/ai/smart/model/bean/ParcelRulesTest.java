/*
 * Tests that Parcelable beans read their fields back in the order they were written. The helpers
 * write a value to a Parcel, rewind it and read it back through a CREATOR, either the bean's own
 * or Intent.CREATOR for whole intents. The tests that build a Parcel by hand fix the field order
 * that each creator must read, and the round trips check that writeToParcel uses that same order.
 */
package com.jk.ai.smart.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jk.ai.photoid.controller.PreviewPhActivity;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.controller.VipPayActivity2;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The read order of each Parcel constructor follows its writeToParcel. */
public class ParcelRulesTest extends AppTest {

    /**
     * setDataPosition(0) rewinds to the start, without which the creator would read past the
     * written data; the finally block recycles the parcel even when the creator throws.
     */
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

    /** The intent as another activity receives it: written to a Parcel and read back. */
    static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back forces its extras through each bean's
        // writeToParcel and CREATOR, as happens when another activity receives it.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras unparcel lazily, and getParcelable needs a class loader that can find the
        // app's bean classes.
        back.setExtrasClassLoader(PreviewModel.class.getClassLoader());
        return back;
    }

    /**
     * marshall() returns the raw bytes, so two values give equal arrays only if every field they
     * write is equal.
     */
    static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /** The ID photo preview gets its model through an intent and hands it on to the pay screen intact. */
    @Test
    public void previewModelReachesThePayScreenAsWritten() {
        signIn("9", 0);
        // Size 1 of list 0 is the one whose fields the final assertion spells out: 二寸, 413x579 px,
        // 35x49 mm.
        PhotoSizeModel.ItemsBean size = SizeChooseActivity.getSizes(0).get(1);
        PreviewModel model = new PreviewModel(); // as EditPhotoActivity opens the preview
        model.setWidth_px(size.getWidth_px());
        model.setHeight_px(size.getHeight_px());
        model.setWidth_mm(size.getWidth_mm());
        model.setHeight_mm(size.getHeight_mm());
        model.setSpec_Name(size.getSpec_name());
        Bundle bundle = new Bundle();
        bundle.putParcelable("preview_photo", model);
        bundle.putParcelable("items_bean", size);
        PreviewPhActivity preview = open(PreviewPhActivity.class,
                parcelled(new Intent(context(), PreviewPhActivity.class).putExtras(bundle)));
        preview.findViewById(R.id.layout_save).performClick();
        Intent pay = nextStarted(preview);
        assertEquals(VipPayActivity2.class.getName(), pay.getComponent().getClassName());
        // sent is the model as the preview put it into the intent; back is the same model after
        // another trip through a Parcel.
        PreviewModel sent = pay.getExtras().getParcelable("preview_photo");
        PreviewModel back = parcelled(pay).getExtras().getParcelable("preview_photo");
        assertEquals("二寸 413x579 35x49", back.getSpec_Name() + " " + back.getWidth_px() + "x" + back.getHeight_px()
                + " " + back.getWidth_mm() + "x" + back.getHeight_mm());
        // The choose list and the type are not set by the test, so these checks cover what the
        // preview itself added.
        assertEquals(Collections.singletonList("1"), back.getChoose_List());
        assertEquals(0, back.getType());
        assertTrue(Arrays.equals(bytes(sent), bytes(back)));
    }

    @Test
    public void freeModelKeepsCodeDataAndMessageInOrder() {
        Parcel parcel = Parcel.obtain();
        // The hand-written order is code as an int, data as a parcelable, then msg as a string; a
        // creator that read them in a different order would fail these assertions.
        parcel.writeInt(200);
        // A null parcelable is written as a null marker, which the creator must turn back into
        // null data.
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
    public void freeModelKeepsItsUsageCounts() {
        // Every count has a different value, so two swapped fields would show up as a wrong
        // number.
        FreeModel model = new Gson().fromJson("{\"code\":200,\"data\":{\"client_id\":60,\"total\":{\"video_add\":1,"
                + "\"photo_add\":2,\"function_add\":3},\"today\":{\"function_add\":4,\"create_add\":5,\"video_add\":6,"
                + "\"photo_add\":7}},\"msg\":\"ok\"}", FreeModel.class);
        FreeModel.DataBean back = roundTrip(model, FreeModel.CREATOR).getData();
        assertEquals(60, back.getClient_id());
        assertEquals(2, back.getTotal().getPhoto_add());
        assertEquals(5, back.getToday().getCreate_add());
    }

    @Test
    public void nestedCountsKeepTheirFields() {
        Parcel parcel = Parcel.obtain();
        // The same four ints feed both creators: TodayBean reads function, create, video, photo,
        // while TotalBean reads only three, function, video, photo, and leaves the fourth unread.
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.writeInt(3);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        FreeModel.DataBean.TodayBean today = FreeModel.DataBean.TodayBean.CREATOR.createFromParcel(parcel);
        // Rewinding lets TotalBean read the same ints from the start.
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
