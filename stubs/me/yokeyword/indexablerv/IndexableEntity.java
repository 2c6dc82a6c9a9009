/* Stand-in for IndexableRecyclerView's IndexableEntity (library not served by any registry): an
 * item of an IndexableLayout; getFieldIndexBy() is the text it is grouped and sorted by, and the
 * layout hands back the pinyin it computed for that text. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
