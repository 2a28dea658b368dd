/*
 * Question-creator presenter and view types that add nothing to the normal creator contract.
 */
package com.lorbenix.creator.qa;

public class QaCreatorContract {
    public interface Presenter extends com.lorbenix.creator.normal.CreatorContract.Presenter {
    }

    public interface View2 extends com.lorbenix.creator.normal.CreatorContract.View2 {
    }
}
