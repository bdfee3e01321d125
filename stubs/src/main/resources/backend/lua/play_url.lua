-- Play-URL script handed out with line "lua" (isClientParse): the resolver runs parse() on the
-- originalUrl; the host function sign(action, params) goes back to the server (resolve/sign).
function parse(originalUrl, quality, episodeNum)
  local sig = sign("play", originalUrl .. "|" .. quality)
  return {
    url = originalUrl .. "?quality=" .. quality .. "&ep=" .. episodeNum .. "&sign=" .. sig,
    headers = { Referer = originalUrl }
  }
end
