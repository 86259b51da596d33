/*
 * Groups a result with two id-and-name lists, one of types and one of brands.
 */
package com.gartevan.cd51repairclient.beans

data class RecyclerBrandData(
        var result: ResultBean,
        var typeInfo: List<TypeInfoBean>,
        var brandInfo: List<BrandInfoBean>
){
    data class TypeInfoBean(var id: String, var typeName: String)
    data class BrandInfoBean(var id: String, var brandName: String)
}
