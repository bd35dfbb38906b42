// Stand-in for the drawing server's catalogue data (ApiDataService's categories and their items).
package drawserver

/** The data set: categories and the items in them, paged by a CategoryRequest. */
internal object Catalog {
    private class Category(val id: String, val name: String)

    private class Item(
        val id: String, val title: String, val category: String, val type: Int,
        val views: Int, val downloads: Int, val likes: Int, val isFree: Boolean,
    )

    private val categories = listOf(
        Category("animals", "Animals"),
        Category("nature", "Nature"),
        Category("city", "City"),
    )

    private val items = listOf(
        Item("animals_cat", "Cat", "animals", 1, 120, 40, 15, true),
        Item("animals_fox", "Fox", "animals", 1, 310, 95, 60, false),
        Item("animals_owl", "Owl", "animals", 2, 75, 12, 9, true),
        Item("nature_sea", "Sea", "nature", 1, 500, 210, 130, true),
        Item("nature_hill", "Hill", "nature", 1, 42, 8, 3, true),
        Item("city_night", "Night", "city", 2, 260, 70, 33, false),
    )

    fun categories(): List<Map<String, Any?>> = categories.map { mapOf("id" to it.id, "name" to it.name) }

    /**
     * CategoryRequest: items of `category` (of `type` when it is above 0), `sort` 1 most viewed first,
     * 2 most downloaded first, else as listed; `page` counts from 1, `numberItem` items a page.
     */
    fun page(request: Map<*, *>, url: String): List<Map<String, Any?>> {
        fun int(key: String) = (request[key] as? Number)?.toInt() ?: 0
        val type = int("type")
        var list = items.filter { it.category == request["category"] && (type <= 0 || it.type == type) }
        list = when (int("sort")) {
            1 -> list.sortedByDescending { it.views }
            2 -> list.sortedByDescending { it.downloads }
            else -> list
        }
        val size = int("numberItem")
        if (size <= 0) return emptyList()
        return list.drop((maxOf(int("page"), 1) - 1) * size).take(size).map {
            mapOf(
                "title" to it.title, "url" to url, "folder" to it.id, "type" to it.type,
                "views" to it.views, "downloads" to it.downloads, "like_count" to it.likes,
                "isFree" to it.isFree, "_id" to it.id,
            )
        }
    }
}
