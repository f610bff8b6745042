package com.tormedex;

/**
 * Base of the pages that can open a book straight into the reader.
 */
public abstract class AbsLoadActivity extends AbsSkinActivity {
}
