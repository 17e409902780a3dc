// Stand-in for androidx.loader's LoaderManager, as app/loader's LoaderManagerImpl implements it.
package app.loader

/** A manager of loaders tied to a lifecycle owner; LoaderManagerImpl is the one kind. */
interface LoaderManager
