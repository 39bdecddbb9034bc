/*
 * attributes and line1 start non-null, so getAttributes().getLine1() can be chained without null
 * checks.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * A customer's saved address.
 */
public class Address {
    private Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        private String line1 = "";

        public String getLine1() {
            return line1;
        }
    }
}
