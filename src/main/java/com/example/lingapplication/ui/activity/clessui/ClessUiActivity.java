package com.example.lingapplication.ui.activity.clessui;

/**
 * Game screen, mode 1: ClessUiActivity3 with the book.dat opening book.
 */
public class ClessUiActivity extends ClessUiActivity3 {

    {
        bookName = "book.dat";
    }
}
