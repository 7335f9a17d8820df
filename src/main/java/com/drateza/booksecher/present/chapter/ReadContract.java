package com.drateza.booksecher.present.chapter;

/**
 * What the reader and its presenter tell each other.
 */
public interface ReadContract {

    interface View {
        /** The chapters asked for are on the device. */
        void finishChapter();

        /** A chapter could not be fetched. */
        void errorChapter();

        void showError();

        void complete();
    }
}
