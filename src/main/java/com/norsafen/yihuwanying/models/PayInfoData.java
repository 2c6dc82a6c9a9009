/*
 * Declares a model class with no fields or methods.
 */
package com.norsafen.yihuwanying.models;

public class PayInfoData {
}
