/*
 * Turns a directions JSON response into drawable paths. parse walks routes, then legs, then steps,
 * and hands each step's encoded polyline string to decodePoly. Every decoded point of one route
 * goes into a single list of lat/lng string maps, so legs and steps merge into one point sequence
 * per route. Any exception during the walk stops it, and only the routes finished before it are
 * returned.
 */
package com.zendetro.android.redmovelagente.infra

import com.google.android.gms.maps.model.LatLng

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DirectionsParser {
    /** Parses the JSON data from the Google Places Direction API and calculates one (ore more) routes from an origin to destination  */
    fun parse(jObject: JSONObject): MutableList<MutableList<HashMap<String, String>>> {
        // Holds one inner list per route; it is returned even when the walk fails, so it may be
        // empty.
        val routes: MutableList<MutableList<HashMap<String, String>>> = ArrayList()
        var jLegs: JSONArray
        var jRoutes: JSONArray
        var jSteps: JSONArray
        try {
            /** Traversing all routes  */
            jRoutes = jObject.getJSONArray("routes")
            var i = 0
            val routeCount = jRoutes.length()
            while (i < routeCount) {
                jLegs = (jRoutes[i] as JSONObject).getJSONArray("legs")
                // Added to routes only after all of its legs finish, so a route that fails partway
                // through is dropped.
                val path: MutableList<HashMap<String, String>> = ArrayList()

                /** Traversing all legs  */
                var j = 0
                val legCount = jLegs.length()
                while (j < legCount) {
                    jSteps = (jLegs[j] as JSONObject).getJSONArray("steps")

                    /** Traversing all steps  */
                    var k = 0
                    val stepCount = jSteps.length()
                    while (k < stepCount) {
                        // A polyline or points value of another type throws ClassCastException,
                        // which the generic handler below catches; parsing then ends.
                        val polyline = ((jSteps[k] as JSONObject)["polyline"] as JSONObject)["points"] as String
                        val list = decodePoly(polyline)

                        /** Traversing all points  */
                        var l = 0
                        val pointCount = list.size
                        while (l < pointCount) {
                            // Coordinates are stored as decimal strings under the keys lat and
                            // lng, in decoding order.
                            val hm = HashMap<String, String>()
                            hm["lat"] = list[l].latitude.toString()
                            hm["lng"] = list[l].longitude.toString()
                            path.add(hm)
                            l++
                        }
                        k++
                    }
                    j++
                }
                routes.add(path)
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }
        return routes
    }

    /**
     * Decodes an encoded polyline string into a list of coordinates.
     * */
    private fun decodePoly(encoded: String): List<LatLng> {
        val poly: MutableList<LatLng> = ArrayList()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        // Each pass reads one latitude delta and then one longitude delta. Both are added to
        // running totals because each point is encoded relative to the one before it.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character minus 63 gives a 6-bit chunk. Its low 5 bits are data placed at
                // increasing shifts, and a set 0x20 bit means another chunk follows.
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit marks a negative value: result 3 gives (3 shr 1).inv() = -2, while
            // result 4 gives 2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng
            // Totals are integers in units of 1e-5 degree, so a total of 3850000 becomes 38.5.
            val p = LatLng(lat.toDouble() / 1E5,
                    lng.toDouble() / 1E5)
            poly.add(p)
        }
        return poly
    }
}
