// Stand-in for the map vendor's map SDK: a marker image, which the plain map does not draw.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
