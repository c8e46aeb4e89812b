/*
 * Declares an activity with no members of its own, so all behaviour comes from BaseAdActivity.
 */
package com.talreto.jacob;

public class FineS1aActivity extends BaseAdActivity {

}
