package com.example.lingapplication.ui.activity.clessui;

/**
 * Game screen, mode 2: ClessUiActivity3 with the book2.dat opening book.
 */
public class ClessUiActivity2 extends ClessUiActivity3 {

    {
        bookName = "book2.dat";
    }
}
