/*
 * Declares a model class that has no fields or methods.
 */
package com.norsafen.yihuwanying.models.index;

public class OrderTypeBean {
}
