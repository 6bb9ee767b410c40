package us.cylevik.client.data

class Vehicle : ClientResource() {
    var make: String? = null
    var model: String? = null
    var year: Int? = null
    var color: String? = null
    var licensePlate: String? = null
}
