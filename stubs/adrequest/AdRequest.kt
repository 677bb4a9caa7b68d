// Stand-ins for the ad service's banner request (ads are not rebuilt).
package adrequest

class AdRequestOptions {
    val testDeviceIds: MutableList<String> = mutableListOf()
}

class AdRequestData(val options: AdRequestOptions)
