package com.ixravel.solosdk.api.models.objects;

/**
 * A store facility; stores list them by id, and nothing reads their details yet.
 */
public class Facility {
}
