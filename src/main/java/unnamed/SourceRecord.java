package unnamed;

/**
 * Package-private holder of a url and title, tied to an owning FileLruCache fixed at construction.
 */
class SourceRecord
{
    String url;
    String title;

    final private FileLruCache owner;
    SourceRecord(FileLruCache owner) { this.owner = owner; }
}
