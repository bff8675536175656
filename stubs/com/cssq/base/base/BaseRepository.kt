// Stand-in for the base library's BaseRepository (com.cssq.base, not served): the marker the app's
// repositories implement; BaseViewModel creates its repository from its type argument.
package com.cssq.base.base

interface BaseRepository
