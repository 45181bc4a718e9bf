package m.mifan.acase.icatch

/** Puts the camera's current value of each property id into map, keyed by the id's text. */
fun fillParameterValues(ids: Array<Int>, case: IcatchCase, map: MutableMap<String, String>) {
    for (id in ids) {
        map[id.toString()] = case.getPropertyValueById(id)
    }
}
