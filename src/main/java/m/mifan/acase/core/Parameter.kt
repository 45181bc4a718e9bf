package m.mifan.acase.core

/** One camera setting: key (property id), title, current value, ui type and its choices. */
class Parameter {
    var key: String = ""
    var title: String = ""
    var value: String = ""
    var uiType: Int = 0
    var items: List<Item> = listOf()

    class Item(val key: String, val value: String)
}
