/*
 * Declares a service that inherits all its behavior from BaseService unchanged.
 */
package com.talreto.jacob;

public class FineMssiService extends BaseService {

}
