/*
 * Checks which splash, exit and rotation ad orders Constants builds for each AD_SHOW_TYPE, and
 * when shouldShowAd allows ads. describe and orders turn the orders into short strings to compare.
 */
package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** G/C for the provider, S/I/V for splash, interstitial and video, then the backup's provider. */
    private static String describe(Constants.AdOrder order) {
        // Example: a GDT interstitial with a CSJ backup gives "G", then "SIV".charAt(2 - 1) = 'I',
        // then 'C', so "GIC".
        String text = (order.getAd_provider() == Constants.AdOrder.AD_PROVIDER_GDT ? "G" : "C")
                + "SIV".charAt(order.getAd_type() - 1);
        // Only the backup's provider letter is added. Its type always matches the main order's.
        return order.getBackup_ad() == null ? text : text + describe(order.getBackup_ad()).charAt(0);
    }

    private static String orders(String adShowType) {
        // Set before the constructor, because new Constants() builds its lists and the static
        // splash and exit orders from this value.
        Constants.AD_SHOW_TYPE = adShowType;
        Constants constants = new Constants();
        StringBuilder list = new StringBuilder();
        for (Constants.AdOrder order : constants.getAdOrderList()) {
            list.append(describe(order)).append(' ');
        }
        return describe(Constants.splashAdOrder) + " " + describe(Constants.exitAdOrder) + " | " + list.toString().trim();
    }

    @Test
    public void adOrdersFollowAdShowType() {
        assertEquals("GSC GSC | GIC GIC GVC", orders("4"));
        // Types 5 to 7 give longer lists, so only their first entries are compared.
        assertTrue(orders("5").startsWith("GSC GSC | GIC CIG GVC CVG CVG"));
        assertTrue(orders("6").startsWith("CSG CSG | CIG CIG CVG CVG"));
        assertTrue(orders("7").startsWith("CSG GSC | CIG GIC CVG GVC CVG GVC"));
        assertEquals(orders("5"), orders("anything else"));
    }

    @Test
    public void shouldShowAdOnlyWhenOpenAndAfterShowAdTime() {
        Constants constants = Utils.getConstants();
        assertTrue(constants.shouldShowAd());

        // A showAdTime in the future blocks ads. The unparsable time below does not block them.
        constants.setShowAdTime("2999-01-01 00:00:00");
        assertFalse(constants.shouldShowAd());

        constants.setShowAdTime("not a time");
        assertTrue(constants.shouldShowAd());

        Constants.ad_open = false;
        assertFalse(constants.shouldShowAd());
    }
}
