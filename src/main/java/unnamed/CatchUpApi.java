package unnamed;

public interface CatchUpApi {

    @Endpoint("catchup")
    public ApiCall catchUp(@Payload Catchup catchup);
}
