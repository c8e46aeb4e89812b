/*
 * Adds nothing to BaseJobService; all of its behavior comes from the base class.
 */
package com.talreto.jacob;

public class FineJobService extends BaseJobService {

}
