/*
 * Orders indexed app entries solely by their letter strings in natural string order, treating null
 * as smallest.
 */
package com.telravio.privacy.ui.home.viewmodel

import com.telravio.privacy.ui.apptrlist.models.AppData

import unnamed.AppIndexItem

class AppNameComparator : Comparator<AppIndexItem<AppData>> {
    override fun compare(o1: AppIndexItem<AppData>, o2: AppIndexItem<AppData>): Int {
        return compareValues(o1.letter, o2.letter)
    }
}
