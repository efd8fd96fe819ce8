/*
 * Tests, on the plain JVM, the string joiner, two block transforms over a zzbn state, the
 * number-to-enum result mappers and the seventeen ZzeSwitchMap ordinal tables. The transform
 * checks seed two equal zzbn states from Random(7), flip bit 17 of one field in the second, run
 * the transform on each and then compare the two states field by field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calnodor.util.TextUtil;
import com.google.android.gms.internal.ads.zzawk;
import com.google.android.gms.internal.ads.zzawy;
import com.google.android.gms.internal.ads.zzaxa;
import com.google.android.gms.internal.ads.zzaxi;
import com.google.android.gms.internal.ads.zzaxl;
import com.google.android.gms.internal.ads.zzbbo;
import com.google.android.gms.internal.ads.zzbn;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

/** The pieces offered to callers that need no Android host. */
public class AdsPiecesTest {

    /**
     * Every public field of zzbn must be a long, because seeded and checkTransform read and write
     * each one with getLong and setLong.
     */
    private static final Field[] FIELDS = zzbn.class.getFields();

    static {
        // getFields returns fields in no fixed order, so sorting by name fixes which field
        // FIELDS[5] is and the order that seeding and the digest follow.
        Arrays.sort(FIELDS, Comparator.comparing(Field::getName));
    }

    @Test
    public void combinePutsTheFirstStringBeforeTheSecond() {
        assertEquals("backgroundchanger", TextUtil.combine("background", "changer"));
    }

    @Test
    public void bitslicedCipherKeepsLanesApartAndGivesItsResult() throws Exception {
        checkTransform(state -> new BitslicedCipher(state, new ConstructorMarker()), 7431609585257025280L);
    }

    @Test
    public void stateTransformerKeepsLanesApartAndGivesItsResult() throws Exception {
        checkTransform(state -> new StateTransformer(state, new TransformerTag()), 154552013613118336L);
    }

    /**
     * Two states that differ in one bit lane of one field must differ in that lane alone after the
     * step (every step is bitwise); the digest of the result pins every step's operator and operands.
     */
    private static void checkTransform(Function<zzbn, BlockTransform> make, long digest) throws Exception {
        long lane = 1L << 17;
        zzbn first = seeded();
        zzbn second = seeded();
        // Flips bit 17 of the sixth field, in name order, in the second state only.
        FIELDS[5].setLong(second, FIELDS[5].getLong(second) ^ lane);
        // Both calls get zeroed 16-byte arrays; only the states are compared afterwards, never the
        // output arrays.
        make.apply(first).transformBlock(new byte[16], new byte[16]);
        make.apply(second).transformBlock(new byte[16], new byte[16]);
        long sum = 0;
        for (Field field : FIELDS) {
            // Any difference outside bit 17 fails and names the field, while bit 17 may differ in
            // any field.
            assertEquals(field.getName(), 0L, (field.getLong(first) ^ field.getLong(second)) & ~lane);
            // A base-31 polynomial hash over the first state in name order, wrapping on long
            // overflow.
            sum = sum * 31 + field.getLong(first);
        }
        assertEquals(digest, sum);
    }

    private static zzbn seeded() throws Exception {
        zzbn state = new zzbn();
        // A fresh Random with the same seed makes both states equal before the flip.
        Random random = new Random(7);
        for (Field field : FIELDS) {
            field.setLong(state, random.nextLong());
        }
        return state;
    }

    @Test
    public void resultMappersLookUpTheirOwnEnum() {
        // Each mapper's zzq must return the same constant that its enum's own lookup returns.
        assertSame(zzawk.zzaq(1), new AwkResultMapper().zzq(1));
        assertSame(zzawy.zzat(1), new AwyResultMapper().zzq(1));
        assertSame(zzaxa.zzau(1), new AxaResultMapper().zzq(1));
        assertSame(zzaxi.zzb.zzaw(1), new AxiResultMapper().zzq(1));
        assertSame(zzaxl.zzax(1), new AxlResultMapper().zzq(1));
        // 999 matches no constant, and the mapper must then give null.
        assertNull(new AwkResultMapper().zzq(999));
    }

    @Test
    public void switchMapsGiveEachConstantItsOwnCase() throws Exception {
        // The zze constants run from 1, so the index is the constant minus 1: zzdud (4) sits at
        // index 3 and must map to case 1, and zzdub (2) sits at index 1 and must map to case 7.
        assertEquals(1, ZzeSwitchMapOne.ordinalMap[zzbbo.zze.zzdud - 1]);
        assertEquals(7, ZzeSwitchMapOne.ordinalMap[zzbbo.zze.zzdub - 1]);
        String[] names = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
                "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen"};
        for (String name : names) {
            // Cloned before sorting, so the static table that the switch reads is left unchanged.
            int[] map = ((int[]) Class.forName("unnamed.ZzeSwitchMap" + name).getField("ordinalMap").get(null)).clone();
            Arrays.sort(map);
            // Sorting must give exactly 1 to 7, so each of the seven constants gets a distinct
            // case; a duplicate, or a 0 for a constant with no case, fails.
            assertEquals(name, "[1, 2, 3, 4, 5, 6, 7]", Arrays.toString(map));
        }
    }
}
