/*
 * Feeds JSON objects built in the test to Concept.parse, OrderHistory.parse and Store.parseStore
 * and pins the value each getter gives for missing, empty, malformed or repeated input. Unlike the
 * other tests it starts no activity, and no state is shared between its tests. The concept helper
 * wraps an attributes object into a concept with a type and an id, so each test only writes the
 * attributes it is about.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK models' parsing rules. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private static Concept concept(String attributes) throws Exception {
        // A null argument leaves the attributes key out entirely, which gives other defaults than
        // an empty object, as the first test shows.
        return Concept.parse(new JSONObject("{\"type\":\"concepts\",\"id\":\"1\"" + (attributes == null ? "" : ",\"attributes\":" + attributes) + "}"));
    }

    @Test
    public void conceptDefaultsDependOnAttributes() throws Exception {
        // Without an attributes key: timezone GMT+0, 15 minutes for scheduled delivery, no VAT
        // type, no languages and a non-empty mobile format.
        Concept bare = concept(null);
        assertEquals("GMT+0", bare.getDefaultTimezone());
        assertEquals(15, bare.getDefaultScheduleDeliveryTime());
        assertEquals("", bare.getVatType());
        assertTrue(bare.getLanguages().isEmpty());
        assertFalse(bare.getMobileFormat().isEmpty());

        // With an empty attributes object the values differ: an empty timezone, 0 minutes,
        // inclusive VAT, ar then en as languages, an empty mobile format and -1 for the
        // abandoned-cart alert.
        Concept empty = concept("{}");
        assertEquals("", empty.getDefaultTimezone());
        assertEquals(0, empty.getDefaultScheduleDeliveryTime());
        assertEquals("inclusive", empty.getVatType());
        assertEquals(Arrays.asList("ar", "en"), Arrays.asList(empty.getLanguages().toArray()));
        assertEquals("", empty.getMobileFormat());
        assertEquals(-1, empty.getAbandonedCartAlert());
    }

    @Test
    public void conceptLanguagesMinimumsAndCoupons() throws Exception {
        Concept concept = concept("{\"languages\":[\"en-US\",\"EN-gb\",\"\",\"ar-SA\"],\"default-minimum-order-amount\":20,"
                + "\"minimum-order-amount-delivery\":35,\"custom-field-map\":{\"can-purchase-coupons\":1,\"can-redeem-coupons\":2}}");
        // Each tag is cut to its lower-case first part, blanks are dropped and repeats removed in
        // first-seen order: en-US, EN-gb, "", ar-SA give en, ar.
        assertEquals(Arrays.asList("en", "ar"), Arrays.asList(concept.getLanguages().toArray()));
        // With a default amount and a delivery amount only, delivery reads 35 and pickup the
        // default 20.
        assertEquals(35, concept.getDeliveryMinimum(), 0);
        assertEquals(20, concept.getPickUpMinimum(), 0);
        // In the custom-field map, 1 reads as true and 2 as false.
        assertTrue(concept.canPurchaseCoupons());
        assertFalse(concept.canRedeemCoupons());
        // The languages may also come as a string holding a JSON array; FR-fr gives fr.
        assertEquals(Arrays.asList("fr"), Arrays.asList(concept("{\"languages\":\"[\\\"FR-fr\\\"]\"}").getLanguages().toArray()));

        // A text purchase flag reads false, and here the redeem flag reads false too although it
        // is 1.
        Concept badPurchase = concept("{\"custom-field-map\":{\"can-purchase-coupons\":\"x\",\"can-redeem-coupons\":1}}");
        assertFalse(badPurchase.canPurchaseCoupons());
        assertFalse(badPurchase.canRedeemCoupons());
    }

    @Test
    public void conceptTypeGettersFallBackAndDropApplePay() throws Exception {
        Concept concept = concept("{\"deliver-payment-types\":[\"APPLE-PAY\"],\"pickup-payment-types\":[\"Card\",\"apple-pay\",\"card\"],"
                + "\"supported-payment-types\":[\"apple-pay\"]}");
        assertTrue(concept.getDeliverPaymentTypes().isEmpty());
        assertEquals(Collections.singleton("cash"), concept.getDeliverPaymentTypes());
        // Card, apple-pay and card give only card: entries are lower-cased, repeats merged and
        // apple-pay dropped whatever its case.
        assertEquals(Collections.singleton("card"), concept.getPickupPaymentTypes());
        // The supported payment types keep apple-pay.
        assertEquals(Collections.singleton("apple-pay"), concept.getSupportedPaymentTypes());
        // With no supported order types given, the getter gives deliver.
        assertEquals(Collections.singleton("deliver"), concept.getSupportedOrderTypes());
    }

    @Test
    public void orderHistoryDefaultsStatusAndItemIds() throws Exception {
        // An order with only an id reads as reorderable.
        assertTrue(OrderHistory.parse(new JSONObject("{\"id\":\"5\"}")).isReorderable());

        // Null type and code read as "", a text subtotal as NaN and a text item count as 0; the
        // order type, status code and sequence come from current-status.
        OrderHistory order = OrderHistory.parse(new JSONObject("{\"type\":null,\"id\":\"5\",\"attributes\":{\"code\":null,\"subtotal\":\"abc\","
                + "\"item-count\":\"x\",\"current-status\":{\"type\":\"pickup\",\"code\":\"ready\",\"sequence\":3}},"
                + "\"relationships\":{\"items\":{\"data\":[{\"id\":\"7\"},{\"id\":\"3\"},\"x\",{\"id\":\"\"},{\"id\":\"7\"}]}}}"));
        assertEquals("", order.getType());
        assertEquals("", order.getCode());
        assertFalse(order.isReorderable());
        assertTrue(order.getSubtotal().isNaN());
        assertEquals(0, order.getItemCount());
        assertEquals("pickup", order.getOrderType());
        assertEquals("ready", order.getStatusCode());
        assertEquals(3, (int) order.getSequence());
        // Item ids keep first-seen order and skip entries that are not objects, blank ids and
        // repeats: 7, 3, x, "", 7 give 7, 3; the ids don't fill getMenuItems.
        assertEquals(Arrays.asList("7", "3"), Arrays.asList(order.getMenuItemIds().toArray()));
        assertTrue(order.getMenuItems().isEmpty());
        // Orders with the same id, parsed apart, are one entry of a hash set.
        assertEquals(1, new HashSet<>(Arrays.asList(order, OrderHistory.parse(new JSONObject("{\"id\":\"5\"}")))).size());
    }

    @Test
    public void storeKeepsFacilitiesUpToABadEntry() throws Exception {
        // Facility ids stop at the first entry that is not an object: 1, 2, x, 4 keep 1 and 2 and
        // lose 4.
        Store store = Store.parseStore(new JSONObject("{\"type\":null,\"id\":\"2\",\"relationships\":{\"facilities\":{\"data\":"
                + "[{\"id\":\"1\"},{\"id\":\"2\"},\"x\",{\"id\":\"4\"}]}}}"));
        assertEquals("", store.getType());
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), store.getFacilitiesIds());
        // With no attributes the store still gives attributes, whose name is "".
        assertEquals("", store.getAttributes().getName());
        assertEquals("Corner", Store.parseStore(new JSONObject("{\"attributes\":{\"name\":\"Corner\"}}")).getAttributes().getName());
    }
}
