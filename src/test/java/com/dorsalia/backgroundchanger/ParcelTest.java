/*
 * Checks two Parcel formats. Model_Video must write its thumb string and then its ID, and its
 * CREATOR must read them back in that order. A zzb binder must accept a transaction only when the
 * parcel's interface token is its own descriptor.
 */
package com.dorsalia.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.android.gms.internal.stable.zzb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the code writes to and reads from a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @Test
    public void modelVideoWritesThumbThenIdAndReadsThemBack() {
        Model_Video video = new Model_Video(null);
        video.setThumb("http://127.0.0.1/1.png");
        video.setID(42);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Rewinds before reading raw values; the string is read first, which proves it is written
        // before the int.
        parcel.setDataPosition(0);
        assertEquals("http://127.0.0.1/1.png", parcel.readString());
        assertEquals(42, parcel.readInt());
        // Rewinds again so CREATOR reads from the start.
        parcel.setDataPosition(0);
        Model_Video back = Model_Video.CREATOR.createFromParcel(parcel);
        assertEquals("http://127.0.0.1/1.png", back.getThumb());
        assertEquals(42, back.getID());
        parcel.recycle();
    }

    @Test
    public void stableBinderTakesItsOwnDescriptorAndRefusesAnother() throws Exception {
        zzb binder = new zzb("own.Descriptor") { };
        Parcel own = Parcel.obtain();
        own.writeInterfaceToken("own.Descriptor");
        own.setDataPosition(0);
        // A matching token passes the check, and the base class returns false because it handles
        // no code itself.
        assertFalse(binder.onTransact(1, own, Parcel.obtain(), 0));
        Parcel other = Parcel.obtain();
        other.writeInterfaceToken("other.Descriptor");
        other.setDataPosition(0);
        try {
            // A foreign token must throw SecurityException instead of returning.
            binder.onTransact(1, other, Parcel.obtain(), 0);
            fail("a parcel for another descriptor was taken");
        } catch (SecurityException expected) {
            // refused
        }
    }
}
